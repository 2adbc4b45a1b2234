/*
 * Close callback for the Yes choice of the leave-level dialog. It cancels the dialog, which lowers
 * the shared flag, then finishes the activity, so the context must be an Activity.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

class ExitYesAdCloseListener implements AdsManager.InterstitialAdListener
{
	final ExitYesClickListener outer;
	private final Dialog dialog;
	private final Context context;

	ExitYesAdCloseListener(ExitYesClickListener outer, Dialog dialog, Context context) {
		this.outer = outer;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClose() {
		dialog.cancel();
		((Activity) context).finish();
	}
}
