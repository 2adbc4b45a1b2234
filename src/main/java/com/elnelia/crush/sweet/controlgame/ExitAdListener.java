/*
 * Ad callbacks for the path that leaves the activity after an ad. Each event is logged. A failed
 * load clears the AdsManager's interstitial, so later clicks take the no-ad branch and finish at
 * once. Closing the ad cancels the dialog, which lowers the shared flag, and finishes the
 * activity.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ExitAdListener extends AdListener
{
	final ExitAdClickListener outer;
	private final AdsManager adsManager;
	private final Dialog dialog;
	private final Context context;

	ExitAdListener(ExitAdClickListener outer, AdsManager adsManager, Dialog dialog, Context context) {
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
		// The context must be an Activity, or this cast fails.
		dialog.cancel();
		((Activity) context).finish();
	}
}
