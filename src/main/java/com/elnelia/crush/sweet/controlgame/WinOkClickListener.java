/*
 * OK button of the win dialog. It creates a WinAdCloseListener for this dialog and context and
 * gives it to AdsManager.showInterstitialAd, so the activity finishes only when that listener's
 * onClose is called.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class WinOkClickListener implements View.OnClickListener
{
	private final Context context;
	private final Dialog dialog;

	WinOkClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdsManager.InterstitialAdListener interstitialAdListener = new WinAdCloseListener(this, dialog, context);
		AdsManager adsManager = AdsManager.getInstance(context);
		adsManager.showInterstitialAd(interstitialAdListener);
	}
}
