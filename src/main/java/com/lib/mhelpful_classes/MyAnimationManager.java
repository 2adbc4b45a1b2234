package com.lib.mhelpful_classes;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

public class MyAnimationManager {

	private static MyAnimationManager sAnimationManager = null;

	public static MyAnimationManager getInstance(){
		if(sAnimationManager == null){
			sAnimationManager = new MyAnimationManager();
		}

		return sAnimationManager;
	}

	public MyAnimationManager(){}

	/**
	 * Make hide/show panel (or any view) using alpha animation
	 * 
	 * @param v					the view to animate
	 * @param fromAlpha			start from
	 * @param toAlpha			end to
	 * @param duration			the duration in milli seconds
	 * @param fillAfter			set to true to keep the final state after the animation ends
	 */
	public void makeAlphaAnimation(View v, float fromAlpha, float toAlpha, long duration, boolean fillAfter){
		// Alpha values run from 0 (transparent) to 1 (opaque). Without fillAfter the view snaps
		// back to its original alpha when the animation ends.
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(duration);
		animation.setFillAfter(fillAfter);
		v.startAnimation(animation);
	}

	/**
	 * Make slide down Animation by scaling the view
	 * 
	 * @param v					the view to animate
	 * @param fromYDelta		starting Y scale factor
	 * @param toYDelta			finishing Y scale factor
	 * @param duration			the duration in milli seconds
	 * @param fillAfter			set to true to keep the final state after the animation ends
	 */
	public void makeSlideDownAnimation(View v, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration, boolean fillAfter) {
		// The arguments are scale factors, not pixel deltas. 1 is full size and 0 is collapsed.
		// Scaling pivots on the view's top-left corner, so scaling Y from 0 to 1 makes the view
		// grow downward.
		Animation animation = new ScaleAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animation.setDuration(duration);
		animation.setFillAfter(fillAfter);
		v.startAnimation(animation);
	}


	/**
	 * Make Bounce Animation
	 * 
	 * @param v					the view to animate
	 * @param fromYDelta		starting Y scale factor
	 * @param toYDelta			finishing Y scale factor
	 * @param duration			the duration in milli seconds
	 * @param fillAfter			set to true to keep the final state after the animation ends
	 */
	public void makeBounceAnimation(View v, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration, boolean fillAfter) {
		Animation animation = new ScaleAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		// BounceInterpolator makes the scale overshoot-settle near the end instead of changing
		// linearly.
		animation.setInterpolator(new BounceInterpolator());
		animation.setDuration(duration);
		animation.setFillAfter(fillAfter);
		v.startAnimation(animation);
	}

}
