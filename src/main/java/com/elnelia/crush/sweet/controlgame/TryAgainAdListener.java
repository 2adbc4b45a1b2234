/*
 * Ad callbacks for the game-over Try again button. Events are logged, and a failed load clears the
 * AdsManager's interstitial so the next click restarts without an ad. Closing the ad cancels the
 * dialog and calls startNewGame on the GameActivity.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.elnelia.crush.sweet.activities.GameActivity;

class TryAgainAdListener extends AdListener
{
	final TryAgainClickListener outer;
	private final AdsManager adsManager;
	private final Dialog dialog;
	private final Context context;

	TryAgainAdListener(TryAgainClickListener outer, AdsManager adsManager, Dialog dialog, Context context) {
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
		// Cancelling first lowers the shared flag, so a win or game-over in the new game can open
		// its own dialog.
		dialog.cancel();
		((GameActivity) context).startNewGame();
	}
}
