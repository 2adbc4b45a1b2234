/*
 * Try again button of the game-over dialog. With a loaded interstitial, it shows the ad and leaves
 * the restart to TryAgainAdListener.onAdClosed. Without one, it cancels the dialog and starts a
 * new game directly.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elnelia.crush.sweet.activities.GameActivity;

class TryAgainClickListener implements View.OnClickListener
{
	private final AdsManager adsManager;
	private final Dialog dialog;
	private final Context context;

	TryAgainClickListener(AdsManager adsManager, Dialog dialog, Context context) {
		this.adsManager = adsManager;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if(adsManager.getInterstitialAds() != null && adsManager.getInterstitialAds().isLoaded()) {
			adsManager.getInterstitialAds().show();
			adsManager.getInterstitialAds().setAdListener(new TryAgainAdListener(this, adsManager, dialog, context));
		} else {
			// The context must be a GameActivity; with any other context this cast fails.
			dialog.cancel();
			((GameActivity) context).startNewGame();
		}
	}
}
