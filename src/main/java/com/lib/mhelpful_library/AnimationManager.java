/*
 * Builds ready-configured view animations: each getter makes a new translate or alpha animation
 * with the given duration and whether its end state is kept. getInstance returns a fresh object on
 * each call.
 */
package com.lib.mhelpful_library;

import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationManager {
	private AnimationManager() {
	}

	public static AnimationManager getInstance() {
		return new AnimationManager();
	}

	public TranslateAnimation getTranslateAnimation(int fromX, int toX,
			int fromY, int toY, long duration, boolean fillAfter) {
		TranslateAnimation transAnimation = new TranslateAnimation(fromX, toX,
				fromY, toY);
		transAnimation.setDuration(duration);
		// With fillAfter true, the view stays drawn at the end position after the animation
		// finishes.
		transAnimation.setFillAfter(fillAfter);	
		
		return transAnimation;
	}
	
	/**
	 * Because the ends are ints, alpha can only run between whole values such as 0 (transparent)
	 * and 1 (opaque).
	 */
	public AlphaAnimation getAlphaAnimation(int from, int to, long duration, boolean fillAfter){
		AlphaAnimation alphaAnim = new AlphaAnimation(from, to);
		alphaAnim.setDuration(duration);
		alphaAnim.setFillAfter(fillAfter);
		
		return alphaAnim;
	}
}
