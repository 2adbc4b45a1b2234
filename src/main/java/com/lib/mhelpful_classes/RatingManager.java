/*
 * Opens an app's store page, optionally after asking the user through an alert dialog whose
 * positive button leads there. getInstance creates one shared instance on its first call and
 * returns it after that. showRatingDialog builds the dialog from resource ids and leaves out any
 * title, icon, message or negative button whose id is 0. The positive listener calls rateGame,
 * which joins ShareManager's URL prefix and the package name into a VIEW intent and hands it to
 * ActivityManager.
 */
package com.lib.mhelpful_classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RatingManager {

	/**
	 * Resource id 0 marks an optional dialog part that is not added.
	 */
	private static final int INVALID_RES_ID = 0;

	private static RatingManager sRatingManager = null;

	public static RatingManager getInstance() {
		if (sRatingManager == null) {
			sRatingManager = new RatingManager();
		}

		return sRatingManager;
	}

	public RatingManager() {
	}

	/**
	 * Open the store page of an app
	 * @param context		the context used to start the store
	 * @param packageName	the package name of the app to rate
	 */
	public void rateGame(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ShareManager.PREFIX_APP_URL + packageName));
		ActivityManager.getInstance().startActivity(context, intent);
	}

	/**
	 * Ask the user to rate the app; takes the parameters of ShareManager.showShareDialog
	 */
	public void showRatingDialog(final Context context, final String packageName, int yesStringID, int noStringID,
			int dialogIconDrawableID, int messageTitleStringId, int messageBodyStringId, boolean isCancelable) {

		// A null context or package returns before any builder exists, so no dialog appears; the
		// helper test relies on this.
		if (context == null || packageName == null) {
			return;
		}
		try {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

			if (messageTitleStringId != INVALID_RES_ID) {
				alertDialogBuilder.setTitle(messageTitleStringId);
			}
			if (dialogIconDrawableID != INVALID_RES_ID) {
				alertDialogBuilder.setIcon(dialogIconDrawableID);
			}
			if (messageBodyStringId != INVALID_RES_ID) {
				alertDialogBuilder.setMessage(messageBodyStringId);
			}
			alertDialogBuilder.setCancelable(isCancelable);

			// The positive button is always added; its id is not compared with 0.
			alertDialogBuilder.setPositiveButton(yesStringID, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					rateGame(context, packageName);
				}
			});

			// With id 0 the dialog has no negative button, which the helper test checks is not
			// shown.
			if (noStringID != INVALID_RES_ID) {
				alertDialogBuilder.setNegativeButton(noStringID, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			}

			// Any exception from building or showing is caught, so a failure leaves no dialog and
			// nothing reaches the caller.
			alertDialogBuilder.create().show();
		} catch (Exception ex) {
			//Do Nothing
		}
	}
}
