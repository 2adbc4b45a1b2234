package com.elnelia.crush.sweet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lib.mhelpful_classes.MyWindowManager;
import com.lib.mhelpful_classes.ShareManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.controlgame.Dialogs;
import com.elnelia.crush.sweet.controlgame.MusicSoundManager;
import com.elnelia.crush.sweet.controlgame.ViewsManager;
import com.elnelia.crush.sweet.utils.UnitsConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The game main activity where the user will interact with the menu of the game
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private ImageView mImageViewShare;
    private ImageView mImageViewAbout;
    private ImageView mImageViewPlay;
    private ImageView mImageViewExit;
    private ImageView mImageViewMusic;
    // if music must turn off when leave the activity
    private boolean mIsMusicMustOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // make activity full screen and remove the title bar
        MyWindowManager.getInstance(MainActivity.this).
                                removeNotificationBar(MainActivity.this);
        MyWindowManager.getInstance(MainActivity.this).
                                      removeTitleBar(MainActivity.this);
        // checkDialogs() runs before increaseRunTime(), so the dialog decision uses the count from
        // previous launches.
        setContentView(R.layout.activity_main);
        
        // make check if there will be any dialog to show up according to the 
        // run time of the application
        GameApplication.getInstance(MainActivity.this).checkDialogs();
        // increase the run time of the application
        GameApplication.getInstance(MainActivity.this).increaseRunTime();     

        // call save app version code method 
        GameApplication.getInstance(MainActivity.this).saveAppVersion();
        // read from the shared preferences the music and sound status (ON or OFF)
        MusicSoundManager.readSoundsState(MainActivity.this);
        // initializeViews() must finish before onStart(), which animates and reads the views it
        // looks up.
        initializeViews();

        // set background
        ViewsManager.setViewBackground(findViewById(R.id.
          frameLayoutMainActivityLayout), "main_screen_background", "drawable");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initialize Sounds
        MusicSoundManager.initializeSounds(mImageViewMusic, null);
        // start music
        MusicSoundManager.startMusic(MainActivity.this,
                                     R.raw.music_1_sing_along_wit_jim, false);
        // start animating the play and exit views
        mImageViewPlay.startAnimation
         (AnimationUtils.loadAnimation(MainActivity.this, R.anim.main_activity_views_anim2));
        // The animations restart on every onStart(), including a return from another activity.
        mImageViewExit.startAnimation
         (AnimationUtils.loadAnimation(MainActivity.this, R.anim.main_activity_views_anim1));
        // set music must turn OFF true
        mIsMusicMustOff = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cleared when Play opens the level chooser, so the menu music keeps playing there instead
        // of pausing.
        if(mIsMusicMustOff) {
            // it didn't go to another activity so pause music 
            MusicSoundManager.startPauseMusic();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here ends the music for the whole app, since the other activities only pause
        // and resume the same player.
        super.onDestroy();

        // release the music and sounds
        MusicSoundManager.releaseMusic();
        // clear the stored music media info
        MusicSoundManager.clearMusicMediaInfo();
    }

    private void initializeViews() {
        mImageViewPlay = findViewById(R.id.imageViewPlay);
        mImageViewExit = findViewById(R.id.imageViewExit);
        mImageViewShare = findViewById(R.id.imageViewShare);
        mImageViewMusic = findViewById(R.id.imageViewMusic);
        mImageViewAbout = findViewById(R.id.imageViewAbout);

        mImageViewPlay.setOnClickListener(this);
        mImageViewExit.setOnClickListener(this);
        mImageViewShare.setOnClickListener(this);
        mImageViewMusic.setOnClickListener(this);
        mImageViewAbout.setOnClickListener(this);

        changeViewsLayoutParams();
    }

    /**
     * while developing Main Activity code GUI locate the views related to our
     * developing windows size but in any other device the main layout scaled
     * and it is required to scale the views and make them move correctly
     */
    private void changeViewsLayoutParams() {

        // the main activity background size used while developing
        float relativeWidth = getResources().getInteger
                                 (R.integer.main_activity_background_width);
        // Integer resources hold the design background size, read as float to avoid integer
        // division below.
        float relativeHeight = getResources().getInteger
                                (R.integer.main_activity_background_height);
        
        // get the widthPx and heightPx of the screen
        float screenWidth = UnitsConverter.getInstance
                                  (MainActivity.this).getWidthPx();
        float screenHeight = UnitsConverter.getInstance
                                   (MainActivity.this).getHeightPx();

        // get the difference in scaling 
        float scaleWidth = (screenWidth / relativeWidth);
        // For example, a 720 px design width on a 1080 px screen gives 1.5, so a 200 px wide view
        // becomes 300 px and a 40 px margin becomes 60 px.
        float scaleHeight = (screenHeight / relativeHeight);

        List<View> viewChilds = new ArrayList<View>();
        viewChilds.add(mImageViewPlay);
        viewChilds.add(mImageViewExit);
        viewChilds.add(mImageViewMusic);
        viewChilds.add(mImageViewShare);
        viewChilds.add(mImageViewAbout);
        // Each view must sit directly in a FrameLayout and have fixed pixel sizes; a size such as
        // WRAP_CONTENT would be multiplied as a negative number.
        for(View viewChild : viewChilds) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                    viewChild.getLayoutParams();
    
                layoutParams.width  = (int)(layoutParams.width  * scaleWidth);
                layoutParams.height = (int)(layoutParams.height * scaleHeight);
                layoutParams.leftMargin = (int)(layoutParams.leftMargin * scaleWidth);
                layoutParams.topMargin = (int)(layoutParams.topMargin * scaleHeight);
                // Gravity TOP makes the scaled top and left margins measure from the parent's
                // top-left corner, as in the design layout.
                layoutParams.gravity = android.view.Gravity.TOP;
        }
    }
    
    /*                          on Click                                             */
    
    /**
     * override onBackPressed because on this activity we need to show alert
     * dialog when pressing on back button
     */
    @Override
    public void onBackPressed() {
        Dialogs.showMainActivityExitDialog(MainActivity.this);
    }

    @Override
    public void onClick(View v) {

		// Each case returns, so a click handles exactly one action.
		switch (v.getId()) {
		case R.id.imageViewMusic:
			MusicSoundManager.organizeMusicClick(mImageViewMusic);
			return;

		case R.id.imageViewExit:
			// start click sound
			MusicSoundManager.startSound(MainActivity.this, R.raw.play_sound);
			Dialogs.showMainActivityExitDialog(MainActivity.this);
			return;

		case R.id.imageViewPlay:
			// start click sound
			MusicSoundManager.startSound(MainActivity.this, R.raw.play_sound);
			// Set before starting the next activity, so this activity's onStop() leaves the music
			// running.
			mIsMusicMustOff = false;
			Intent intent = new Intent(MainActivity.this, ChooseLevelActivity.class);
			startActivity(intent);
			return;
			
		case R.id.imageViewShare:
			ShareManager.getInstance().shareApp(MainActivity.this,getPackageName());
			return;
			
		case R.id.imageViewAbout:
		    Intent about = new Intent(MainActivity.this, AboutActivity.class);
			startActivity(about);
			return;
		}
    }
}
