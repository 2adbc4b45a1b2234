/*
 * Level picker screen that lists levels through ListViewLevelsAdapter and plays menu music with
 * on/off icons for music and sound. Each time the screen starts, the list gets a randomly picked
 * layout animation. Tapping an unlocked row starts GameActivity with the 1-based level number. The
 * mIsMusicMustOff flag ties music to the lifecycle: onStart sets it, and onStop pauses the music
 * only while it is still set. A back press or a game launch clears the flag, so onStop leaves the
 * music alone.
 */
package com.elnelia.crush.sweet.activities;

import static com.elnelia.crush.sweet.controlgame.Constants.AVAILABLE_LIST_ANIMATIONS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.mhelpful_classes.MyWindowManager;
import com.lib.mhelpful_library.PreferencesManager;
import com.lib.mhelpful_library.RandomManager;
import com.elnelia.crush.sweet.R;
import com.elnelia.crush.sweet.adapters.ListViewLevelsAdapter;
import com.elnelia.crush.sweet.controlgame.MusicSoundManager;
import com.elnelia.crush.sweet.controlgame.PublicProperties;
import com.elnelia.crush.sweet.controlgame.ViewsManager;

public class ChooseLevelActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView mTextViewLevels;
	private ImageView mImageViewMusic, mImageViewSound;
	private ListView mListViewLevels;
	private ListViewLevelsAdapter mListLevelsAdapter;
	/**
	 * True from onStart until a back press or a game launch; while true, onStop calls
	 * startPauseMusic.
	 */
	private boolean mIsMusicMustOff;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	MyWindowManager.getInstance(this).removeNotificationBar(this);
    	MyWindowManager.getInstance(this).removeTitleBar(this);
    	
    	setContentView(R.layout.activity_choose_level);
    	
    	initializeViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Rows are redrawn on every resume, so they show data that may have changed while another
		// activity was in front.
		mListLevelsAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// onStart runs again on each return to this screen, so the icons, the music and the list
		// animation are all set up anew each time.
		MusicSoundManager.initializeSounds(mImageViewMusic, mImageViewSound);
		MusicSoundManager.startMusic(this, R.raw.music_1_sing_along_wit_jim, false);
		createListLayoutAnimation();
		
		mIsMusicMustOff = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if (mIsMusicMustOff)
			MusicSoundManager.startPauseMusic();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// super.onBackPressed finishes the activity, but onStop runs later, so clearing the flag
		// here still stops onStop from pausing the music.
		mIsMusicMustOff = false;
	}
	
	private void initializeViews() {
		mTextViewLevels = findViewById(R.id.textViewChooseLevel);
		mTextViewLevels.setTypeface(PublicProperties.getDialogTitleTypeFace(this));
		
		mImageViewMusic = findViewById(R.id.imageViewMusic);
		mImageViewSound = findViewById(R.id.imageViewSound); 
		
		mListViewLevels = findViewById(R.id.listViewLevels);
		// The adapter is given the platform's one-line list item layout as its row resource.
		mListLevelsAdapter = new ListViewLevelsAdapter(this, android.R.layout.simple_list_item_1);
		mListViewLevels.setAdapter(mListLevelsAdapter);
		mListViewLevels.setOnItemClickListener(this);
		
		mImageViewMusic.setOnClickListener(this);
		mImageViewSound.setOnClickListener(this);
		
		ViewsManager.setViewBackground(findViewById(R.id.linearLayoutChooseLevelActivity), 
				   "choose_level_activity_screen_bg", "drawable");
	}
	
	private void createListLayoutAnimation() {
		// This default stays when the remainder is 4 or more; for example, if
		// AVAILABLE_LIST_ANIMATIONS were 5, a draw of 14 gives 14 % 5 = 4 and keeps it.
		int animResId = R.anim.show_bubbles_anim6;
		int randomNumber = RandomManager.getNormalRandomNumber();
		randomNumber %= AVAILABLE_LIST_ANIMATIONS;
		
		if (randomNumber == 0)
			animResId = R.anim.show_levels_anim1;
		else if (randomNumber == 1)
			animResId = R.anim.show_levels_anim2;
		else if (randomNumber == 2)
			animResId = R.anim.show_levels_anim3;
		else if (randomNumber == 3)
			animResId = R.anim.show_levels_anim4;
		
		final LayoutAnimationController listAnim = 
				new LayoutAnimationController(AnimationUtils.loadAnimation(this, 
						animResId));
		// The delay is a fraction of the animation's duration: each row starts a tenth of that
		// duration after the one above it, in top-to-bottom order.
		listAnim.setDelay(0.1f);
		listAnim.setOrder(LayoutAnimationController.ORDER_NORMAL);
		
		mListViewLevels.setLayoutAnimation(listAnim);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewMusic:
			MusicSoundManager.organizeMusicClick(mImageViewMusic);
			break;
		case R.id.imageViewSound:
			MusicSoundManager.organizeSoundClick(mImageViewSound);
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, final int position,
			long id) {
		// Stars are stored under "stars number" plus the 1-based level, so the row's position names
		// the level before it; default 0.
		int starsNumber = PreferencesManager.
				getInstance("com.elnelia.crush.sweet",
						this).readInt(
						"stars number" + position, 
						0);
		
		// The first level is always open. Any other level opens only once the level before it has
		// saved stars above 0.
		if (position != 0 && starsNumber == 0) {
			Toast.makeText(this, 
					getResources().getString(R.string.locked) , 
					Toast.LENGTH_SHORT).show();
		} else {
			// The flag is cleared before the music is paused here, so onStop does not call
			// startPauseMusic a second time.
			mIsMusicMustOff = false;
			Intent intent = new Intent(this, GameActivity.class);
			// Row positions are 0-based and levels are 1-based, so row 0 starts level 1.
			intent.putExtra("chosen level", position + 1);
			MusicSoundManager.startPauseMusic();
			startActivity(intent);
		}
	}
}
