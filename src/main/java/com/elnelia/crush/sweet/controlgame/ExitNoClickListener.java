/*
 * No button of the leave-level dialog. It wraps the dialog in an ExitNoAdCloseListener and hands
 * it to AdsManager.showInterstitialAd. Once AdsManager calls that listener's onClose, the dialog
 * is cancelled and the level resumes.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ExitNoClickListener implements View.OnClickListener
{
	private final Context context;
	private final Dialog dialog;

	ExitNoClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdsManager.InterstitialAdListener interstitialAdListener = new ExitNoAdCloseListener(this, dialog);
		AdsManager adsManager = AdsManager.getInstance(context);
		adsManager.showInterstitialAd(interstitialAdListener);
	}
}
