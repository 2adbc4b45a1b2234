/*
 * Ad callbacks for the game-over Exit button, working like ExitAdListener. Events are logged, and
 * a failed load sets the AdsManager's interstitial to null so the next click takes the no-ad
 * branch. Closing the ad cancels the dialog and finishes the activity.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class GameOverExitAdListener extends AdListener
{
	final GameOverExitClickListener outer;
	private final AdsManager adsManager;
	private final Dialog dialog;
	private final Context context;

	GameOverExitAdListener(GameOverExitClickListener outer, AdsManager adsManager, Dialog dialog, Context context) {
		this.outer = outer;
		this.adsManager = adsManager;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onAdLoaded() {
		Log.d("InterstitialAd", "onAdLoaded1");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("InterstitialAd", "onAdFailedToLoad1");
		adsManager.setInterstitialAds(null);
	}

	@Override
	public void onAdOpened() {
		Log.d("InterstitialAd", "onAdOpened1");
	}

	@Override
	public void onAdClosed() {
		Log.d("InterstitialAd", "onAdClosed1");
		// Cancelling first lowers the shared flag through the dialog's cancel() override before
		// the activity ends.
		dialog.cancel();
		((Activity) context).finish();
	}
}
