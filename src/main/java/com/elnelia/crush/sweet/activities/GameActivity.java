package com.elnelia.crush.sweet.activities;

import static com.elnelia.crush.sweet.controlgame.Constants.AVAILABLE_GRID_ANIMATIONS;
import static com.elnelia.crush.sweet.controlgame.Constants.NORMAL_GAME_COLUMNS_NUMBER;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.mhelpful_classes.CollectionManager;
import com.lib.mhelpful_classes.MyWindowManager;
import com.lib.mhelpful_library.RandomManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.adapters.GridGameAdapter;
import com.elnelia.crush.sweet.controlgame.AdsManager;
import com.elnelia.crush.sweet.controlgame.CommonProperties;
import com.elnelia.crush.sweet.controlgame.Dialogs;
import com.elnelia.crush.sweet.controlgame.GridChecker;
import com.elnelia.crush.sweet.controlgame.ImageManager;
import com.elnelia.crush.sweet.controlgame.MusicSoundManager;
import com.elnelia.crush.sweet.controlgame.PublicProperties;
import com.elnelia.crush.sweet.controlgame.ViewsManager;
import com.elnelia.crush.sweet.enums.LevelTypes;
import com.elnelia.crush.sweet.levels.LevelData;
import com.elnelia.crush.sweet.levels.MovesCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.MovesWithScoreLevel;
import com.elnelia.crush.sweet.levels.TimeCrushingBlocksLevel;
import com.elnelia.crush.sweet.levels.TimeWithScoreLevel;
import com.elnelia.crush.sweet.logic.Crushes;
import com.elnelia.crush.sweet.logic.MovingScore;
import com.elnelia.crush.sweet.logic.XmlParseManager;

import java.util.ArrayList;

/**
 *  This is where we keep the code of running a game on levels and see grid
 *  view which include bubbles and configuring and initializing Views, animations,
 *  and keeping all data of currently running level in properties
 */
public class GameActivity extends Activity 
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    // initial score value will be 0
    private static final int INITIAL_SCORE_VALUE = 0;
    // if no level extra data,choose this default the level number 1
    private static final int DEFAULT_LEVEL_VALUE = 1;

    // shows the remaining moves in moves levels
    private TextView mTextViewMoves;
    // the progress bar used in time levels
    private ProgressBar mProgressBarTime;
    // to choose music and sound
    private ImageView mImageViewMusic;
    private ImageView mImageViewSound;
    // how many moves in levels
    private int mMovesNumber;
    // the array of the bubbles names
    private ArrayList<String> mBubblesName;
    // the time value in levels
    private int mTime;
    // the grid view to take user inputs
    private GridView mGridViewBubbles;
    // the level data instance
    private LevelData mChosenLevelData;
    private GridGameAdapter mGridGameAdapter;
    // if music must turn off when leave the activity
    private boolean mIsMusicMustOff;
    // how many bubbles will take in game
    private int mBubblesNumber;
    // the chosen level number
    private int mChosenLevel;
    // to show the level number in UI
    private TextView mTextViewLevelNumber;
    // the text view that shows the game score
    private TextView mTextViewScore;

    /**
     * startNewGame() calls findViewById through initializeViews(), so it has to run after
     * setContentView().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // make activity full screen and remove the title bar
        MyWindowManager.getInstance(GameActivity.this)
                                .removeNotificationBar(GameActivity.this);
        MyWindowManager.getInstance(GameActivity.this)
                                    .removeTitleBar(GameActivity.this);
        setContentView(R.layout.activity_game);

        startNewGame();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // initialize the music and sound enabled or disable
        MusicSoundManager.initializeSounds(mImageViewMusic, mImageViewSound);
        // start playing background music
        MusicSoundManager.startMusic(GameActivity.this, PublicProperties.
                getMusicResIdForLevel(mChosenLevel), true);
        // Set on every start so onStop() pauses the music; finish() clears it after pausing the
        // music itself.
        mIsMusicMustOff = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // pause the music 
        if(mIsMusicMustOff) {
          MusicSoundManager.pauseMusic();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // load another ad for this activity when return to it
        AdsManager.getInstance(GameActivity.this).loadInterstitialAds
                   (GameActivity.this, AdsManager.AD_UNIT_ID_INTERSTITIAL);

        // While a dialog is flagged as shown, the level's start logic is skipped so it does not
        // run behind the target, win or game over dialog.
        if(!CommonProperties.getIsDialogShown()) {
            // do any logic level wants to be done on starting
            mChosenLevelData.getLevelInstance().onLevelStarting();
        }
        
        // turn on the pause of the music when return to GameActivity
        MusicSoundManager.startMusic();
        mIsMusicMustOff = true;
    }

    @Override
    protected void onPause() {
        // Pairs with onLevelStarting() in onResume(), so the level's running logic stops whenever
        // the activity leaves the foreground.
        super.onPause();

        // do any logic level wants to be done on stopping
        mChosenLevelData.getLevelInstance().onLevelStopping();
    }

    @Override
    public void onBackPressed() {

        // show the dialog
        Dialogs.showExitLevelDialog(GameActivity.this);
    }

    @Override
    public void finish() {
        // Cleared first so the onStop() that follows finish() does not pause the music a second
        // time.
        mIsMusicMustOff = false;
        // stop the music and prepare it to play later
        MusicSoundManager.pauseMusic();

        // make a static text movement view null to can create another one
        // (or un-dependent to any another one) when run new game
        MovingScore.makeMovementTextViewNull();

        super.finish();
    }

    /**
     * All initializing occur with views and their Adapters
     * and every thing related to update ui
     */
    private void initializeViews() {

        // initializeViews() needs mChosenLevel, mChosenLevelData and mBubblesNumber, which
        // startNewGame() sets before calling it.
        mTextViewLevelNumber = findViewById(R.id.textViewLevelNumber);
        mTextViewLevelNumber.setText("# " + mChosenLevel);
        mTextViewMoves = findViewById(R.id.textViewMoves);
        mProgressBarTime = findViewById(R.id.progressBarTime);

        // set visibility of mMoves TextView and mProgressBarTime based on the
        // (TIME , MOVES) type of level
        setVisibility();
        // read the moves number or time of the level
        getLevelInstanceInfo();

        mImageViewMusic = findViewById(R.id.imageViewMusic);
        mImageViewSound = findViewById(R.id.imageViewSound);

        mImageViewMusic.setOnClickListener(this);
        mImageViewSound.setOnClickListener(this);

        // Uses mBubblesNumber, so the level data must be read before this call.
        mBubblesName = getRandomBubbles();

        mTextViewScore = findViewById(R.id.textViewScore);

        mGridViewBubbles = findViewById(R.id.gridViewBubbles);
        // With 8 columns, grid position p is row p / 8 and column p % 8; for example 19 is row 2,
        // column 3. Positions are the keys of GameApplication.sBubblesData.
        mGridViewBubbles.setNumColumns(NORMAL_GAME_COLUMNS_NUMBER);

        // we are constructing our own adapter represented by class 
        // GridGameAdapter
        mGridGameAdapter = new GridGameAdapter(this,
                android.R.layout.simple_list_item_1, mBubblesName, mGridViewBubbles);
        mGridViewBubbles.setAdapter(mGridGameAdapter);

        mGridViewBubbles.setOnItemClickListener(this);

        // this method make a different show animation for the grid view
        // 6 are created and will random use
        createGridLayoutAnimation();

        // set backgrounds for views in game activity screen
        setBackgrounds();
    }

    /**
     * addProperties it as we call them they are common properties in all levels
     * and we need to deal with them a lot we just made them static and grant
     * public access to them to any application component call it and also made
     * get methods to them
     */
    private void addProperties() {
        // Must run after initializeViews(), because it hands over the views and the moves or time
        // values read there. The value the level type does not use keeps its default of 0.
        CommonProperties.addLevelNumber(mChosenLevel);
        CommonProperties.addBubblesNumber(mBubblesNumber);
        CommonProperties.addTextViewScore(mTextViewScore, INITIAL_SCORE_VALUE);
        CommonProperties.addTextViewMoves(mTextViewMoves, mMovesNumber);
        CommonProperties.addProgressBarTime(mProgressBarTime, mTime);
    }

    /**
     * set visibility of mMoves TextView and mProgressBarTime based on the
     * (TIME , MOVES) type of level
     */
    private void setVisibility() {
        // The two checks are independent, so a level with neither moves nor time hides both views.
        if (!mChosenLevelData.getLevelInstance().isMovesEnabled()) {
            mTextViewMoves.setVisibility(View.GONE);
        }

        if (!mChosenLevelData.getLevelInstance().isTimeEnabled()) {
            mProgressBarTime.setVisibility(View.GONE);
        }
    }

    /**
     * set backgrounds for views in game activity screen that can be accessed
     * simply
     */
    private void setBackgrounds() {
        // score square container
        ImageView imageViewScore = findViewById
                                        (R.id.squareImageViewScore);
        ViewsManager.setSrcImage(imageViewScore, "score");
        imageViewScore.setScaleType(ImageView.ScaleType.FIT_XY);

        // screen background
        ViewsManager.setViewBackground(findViewById(R.id.
                linearLayoutGameActivityParent), "game_activity_screen_bg", "drawable");
        
        // moves or time background image
        String movesImageName;
        if(mChosenLevelData.getLevelInstance().isMovesEnabled()) {
            movesImageName = "moves";
        }else {
            movesImageName = "moves";
        }
        ViewsManager.setViewBackground(findViewById(R.id.
                squareImageViewMoves), movesImageName, "drawable");
    }

    /**
     * getLevelInstanceInfo when first create game activity reads the moves
     * number or the time of the running level according to its type
     */
    private void getLevelInstanceInfo() {
        // Each level type reads only one of moves or time. A type outside these four leaves both
        // untouched.
        LevelTypes levelType = mChosenLevelData.getLevelInstance().getLevelType(); 
        if (levelType == LevelTypes.MOVES_WITH_SCORE) {
            MovesWithScoreLevel data = (MovesWithScoreLevel)
                    mChosenLevelData.getLevelInstance();
            mMovesNumber = data.getMovesNumber();
        } else if (levelType == LevelTypes.TIME_WITH_SCORE) {
            TimeWithScoreLevel data = (TimeWithScoreLevel)
                    mChosenLevelData.getLevelInstance();
            mTime = data.getTimeInSec();
        } else if(levelType == LevelTypes.MOVES_CRUSHING_BLOCKS) {
            MovesCrushingBlocksLevel data = (MovesCrushingBlocksLevel) 
                    mChosenLevelData.getLevelInstance();
            mMovesNumber = data.getMovesNumber();
        } else if(levelType == LevelTypes.TIME_CRUSHING_BLOCKS) {
            TimeCrushingBlocksLevel data = (TimeCrushingBlocksLevel)
                    mChosenLevelData.getLevelInstance();
            mTime = data.getTimeInSec();
        }
    }

    /**
     * createGridLayoutAnimation picks one of 6 show animations randomly for
     * the grid view, with a small delay between the display of every item
     */
    private void createGridLayoutAnimation() {
        int animResId = 0;

        // pick random number
        int randomNumber = RandomManager.getNormalRandomNumber();

        // Maps the random number onto one of the six animations; for example 14 % 6 = 2 selects
        // show_bubbles_anim3.
        randomNumber = randomNumber % AVAILABLE_GRID_ANIMATIONS;

        if (randomNumber == 0) {
            animResId = R.anim.show_bubbles_anim1;
        } else if (randomNumber == 1) {
            animResId = R.anim.show_bubbles_anim2;
        } else if (randomNumber == 2) {
            animResId = R.anim.show_bubbles_anim3;
        } else if (randomNumber == 3) {
            animResId = R.anim.show_bubbles_anim4;
        } else if (randomNumber == 4) {
            animResId = R.anim.show_bubbles_anim5;
        } else if (randomNumber == 5) {
            animResId = R.anim.show_bubbles_anim6;
        }
        // loading animation
        Animation gridViewAnim = AnimationUtils.loadAnimation(this, animResId);

        LayoutAnimationController gridAnim = new LayoutAnimationController(
                gridViewAnim);

        // The delay is a fraction of the animation's duration for each item; with a 400 ms
        // animation each bubble starts 2 ms after the previous one.
        gridAnim.setDelay(0.005f); // delay between every item
        gridAnim.setOrder(LayoutAnimationController.ORDER_RANDOM); // random order

        // This only takes effect when the grid lays out its children, so it is set right after the
        // adapter.
        mGridViewBubbles.setLayoutAnimation(gridAnim);
    }

    /**
     * getRandomBubbles picks randomly the bubbles used in the level
     * 
     * @return bubblesNames picked from all the bubbles names
     */
    private ArrayList<String> getRandomBubbles() {

        // Keeps mBubblesNumber names chosen at random from the full list.
        ArrayList<String> bubblesNames = PublicProperties.getAllBubblesNames();

        // now will pick bubbles Names according to how many then in an array
        // list
        return (ArrayList<String>) 
        		CollectionManager.pickRandomlyStringItems(bubblesNames,mBubblesNumber);
    }

    /*      Interfaces Calls            */

    /**
     * OnClick() handles the music and sound toggle views
     */
    @Override
    public void onClick(View v) {
        // load interstitial advertisement when user clicks
        AdsManager.getInstance(GameActivity.this).loadInterstitialAds
                            (GameActivity.this, AdsManager.AD_UNIT_ID_INTERSTITIAL);
        // Both toggles also trigger an interstitial load above, so every click in this activity
        // loads an ad.
        switch (v.getId()) {
        case R.id.imageViewMusic:
            MusicSoundManager.organizeMusicClick(mImageViewMusic);
            break;

        case R.id.imageViewSound:
            MusicSoundManager.organizeSoundClick(mImageViewSound);
            break;
        }
    }

    /**
     * onItemClick() call this method when any bubble clicked from the grid
     * view. every thing occur here and this interface method only
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	// load interstitial advertisement when user clicks
        AdsManager.getInstance(GameActivity.this).loadInterstitialAds
                            (GameActivity.this, AdsManager.AD_UNIT_ID_INTERSTITIAL);
        // get info from touched position
        ImageManager touchedItem = GameApplication.sBubblesData.get(position);

        // if it is bomb do a special crushing
        if (touchedItem.getImageName() == "bomb") {
            // crush bomb
            Crushes.crushBomb(touchedItem, mGridViewBubbles);
            // After a bomb the level is updated unconditionally, without checking whether anything
            // was crushed.
            mChosenLevelData.getLevelInstance().doAfterCrushingLogic();
        } else {
            // crushing normal bubbles or special one like measuringBlock
            if(Crushes.crushItems(touchedItem, mGridViewBubbles)) {
                // call some methods when good touch happened to know
                // about it
                mChosenLevelData.getLevelInstance().doAfterCrushingLogic();
            } else if (touchedItem.getImageName() != "native_null") {
                // when not crushed just call this event and play wrong click
                // sound
                mChosenLevelData.getLevelInstance().notGoodTouch();
                // Played only for a failed crush on an ordinary cell; the "native_null" cell gets
                // neither the penalty nor the sound.
                MusicSoundManager.startSound(this, R.raw.wrong_click_sound);
            }
        }
        
        // after every touch we check if the level is passed and disable the
        // grid or the level is gameOver and disable the grid
        if(mChosenLevelData.getLevelInstance().isLevelPassed()) {
            GridChecker.disableViews(mGridViewBubbles);
            Dialogs.showWinDialog(GameActivity.this);
        } else if (mChosenLevelData.getLevelInstance().isGameOver()) {
            GridChecker.disableViews(mGridViewBubbles);
            Dialogs.showGameOverDialog(GameActivity.this);
        }
    }

    /**
     * clears the previous game data, loads the chosen level, initializes the
     * views and shows the target dialog
     */
    public void startNewGame() {
        // sBubblesData is static and outlives this activity, so the previous level's cells must be
        // cleared before the new grid fills it.
        GameApplication.sBubblesData.clear();
        // reset the counter of crushed items
        Crushes.clearCrushedCount();

        // get passed extras
        Intent intent = getIntent();
        // With no "chosen level" extra, level 1 is loaded.
        mChosenLevel = intent.getIntExtra("chosen level", DEFAULT_LEVEL_VALUE);

        // parse the levels XML file
        XmlParseManager.getInstance(GameActivity.this).parseXml(mChosenLevel);

        // parseXml() fills GameApplication.sLevelData for the chosen level, so it must be read
        // only after parsing.
        mChosenLevelData = GameApplication.sLevelData;

        // getEssential Data from the chosen level Number 
        mBubblesNumber = mChosenLevelData.getBubblesNumber();     

        // initialize views instances
        initializeViews();

        // addCommon Properties
        addProperties();

        // show the target dialog
        Dialogs.showTargetDialog(GameActivity.this);
    }
}
