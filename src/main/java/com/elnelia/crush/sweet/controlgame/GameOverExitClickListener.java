/*
 * Exit button of the game-over dialog. With a loaded interstitial, it shows the ad and installs a
 * GameOverExitAdListener that finishes the activity once the ad closes. With no ad or an unloaded
 * one, it cancels the dialog and finishes immediately.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

class GameOverExitClickListener implements View.OnClickListener
{
	private final AdsManager adsManager;
	private final Dialog dialog;
	private final Context context;

	GameOverExitClickListener(AdsManager adsManager, Dialog dialog, Context context) {
		this.adsManager = adsManager;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if(adsManager.getInterstitialAds() != null && adsManager.getInterstitialAds().isLoaded()) {
			adsManager.getInterstitialAds().show();
			// The listener is set right after show(), and on this path its onAdClosed is what ends
			// the activity.
			adsManager.getInterstitialAds().setAdListener(new GameOverExitAdListener(this, adsManager, dialog, context));
		} else {
			dialog.cancel();
			((Activity) context).finish();
		}
	}
}
