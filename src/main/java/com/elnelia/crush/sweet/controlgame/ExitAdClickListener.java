/*
 * Handles a press that should leave the activity. If the AdsManager holds a loaded interstitial,
 * it shows the ad and leaves cancelling and finishing to ExitAdListener.onAdClosed; otherwise it
 * cancels the dialog and finishes the activity at once.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ExitAdClickListener implements View.OnClickListener
{
	private final AdsManager adsManager;
	private final Dialog dialog;
	private final Context context;

	ExitAdClickListener(AdsManager adsManager, Dialog dialog, Context context) {
		this.adsManager = adsManager;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The null test comes first because the ad listeners set the interstitial to null after a
		// failed load.
		if(adsManager.getInterstitialAds() != null && adsManager.getInterstitialAds().isLoaded()) {
			adsManager.getInterstitialAds().show();
			adsManager.getInterstitialAds().setAdListener(new ExitAdListener(this, adsManager, dialog, context));
		} else {
			dialog.cancel();
			((Activity) context).finish();
		}
	}
}
