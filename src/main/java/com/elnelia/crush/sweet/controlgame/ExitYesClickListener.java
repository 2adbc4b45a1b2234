/*
 * Yes button of the leave-level dialog. It builds an ExitYesAdCloseListener for this dialog and
 * context and passes it to AdsManager.showInterstitialAd, so leaving happens only when that
 * listener's onClose is called.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ExitYesClickListener implements View.OnClickListener
{
	private final Context context;
	private final Dialog dialog;

	ExitYesClickListener(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AdsManager.InterstitialAdListener interstitialAdListener = new ExitYesAdCloseListener(this, dialog, context);
		AdsManager adsManager = AdsManager.getInstance(context);
		adsManager.showInterstitialAd(interstitialAdListener);
	}
}
