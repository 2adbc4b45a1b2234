/*
 * Close callback for the win dialog's OK button. It cancels the dialog, which lowers the shared
 * flag, then finishes the activity, so the context must be an Activity.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

class WinAdCloseListener implements AdsManager.InterstitialAdListener
{
	final WinOkClickListener outer;
	private final Dialog dialog;
	private final Context context;

	WinAdCloseListener(WinOkClickListener outer, Dialog dialog, Context context) {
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
