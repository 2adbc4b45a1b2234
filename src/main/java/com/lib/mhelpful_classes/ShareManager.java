package com.lib.mhelpful_classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareManager {

	public static final String PREFIX_APP_URL= "https://play.google.com/store/apps/details?id=";

	/**
	 * Android never assigns 0 as a resource id, so 0 here means "not supplied".
	 */
	private final int INVALID_RES_ID= 0;

	private static ShareManager sShareManager = null;

	public static ShareManager getInstance() {
		if(sShareManager == null){
			sShareManager = new ShareManager();
		}

		return sShareManager;
	}

	public ShareManager() {
	}

	/**
	 * Share text using OS share dialog
	 * @param activity	the invoking activity
	 * @param msg		the message to share
	 */
	public void shareText(Activity activity, String msg){
		// Any failure, including a null activity or no app able to handle the share, is silently
		// ignored.
		try{
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
			intent.setType("text/plain");  
			intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);  
			activity.startActivity(Intent.createChooser(intent, "Share"));  
		}catch(Exception ex){
			//Do nothing
		}
	}

	/**
	 * Share image using OS share dialog
	 * @param activity	the invoking activity
	 * @param bm		the image to share
	 */
	public void shareImage(Activity activity, Bitmap bm){
		if(bm != null && activity != null){
			try{
				// Each call reuses the same file path, so a newer share overwrites the previous
				// image.
				String file_path = activity.getCacheDir().getAbsolutePath() + "/share_image/";
				File dir = new File(file_path);
				dir.mkdirs();
				File file = new File(dir, "myPic.jpg");
				try {
					// If creation fails the code carries on, and opening the stream then decides
					// whether to continue.
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}
				// Quality 100 keeps the highest JPEG quality. Only the returned file is shared, so
				// an earlier failure in this block returns before any chooser is shown.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				try {
					fOut.flush();
					fOut.close();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				activity.startActivity(Intent.createChooser(share, "Share Image"));
			}catch(Exception ex){
				//Do nothing
			}
		}

	}

	/**
	 * @param activity			the activity of parent calling this screen
	 * @param packageName		the package name of the app to share
	 */
	public void shareApp(Activity activity, String packageName){
		shareText(activity, PREFIX_APP_URL + packageName);
	}

	/**
	 * This change will ask the user if he interested to share current app
	 * @param context	the context of calling activity
	 * @param packageName	the package name of the app to share
	 * @param yesStringID the string id of YES
	 * @param noStringID the string id of NO, if 0 then no negative button will be shown
	 * @param dialogIconDrawableID 	the Icon id of the dialog, if 0 then no icon will be shown
	 * @param messageTitleStringId 	the Dialog title, if 0 then no title will be shown
	 * @param messageBodyStringId	the Dialog body, if 0 then no body will be shown
	 */
	public void showShareDialog(final Context context, final String packageName, int yesStringID, int noStringID,
			int dialogIconDrawableID, int messageTitleStringId, int messageBodyStringId, boolean isCancelable){

		// A null context or packageName shows nothing, and so does any exception while building
		// the dialog.
		if(context == null || packageName == null){
			return;
		}
		try{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

			//title
			if(messageTitleStringId != INVALID_RES_ID){
				alertDialogBuilder.setTitle(messageTitleStringId);
			}

			//icon
			if(dialogIconDrawableID != INVALID_RES_ID){
				alertDialogBuilder.setIcon(dialogIconDrawableID);
			}

			//body
			if(messageBodyStringId != INVALID_RES_ID){
				alertDialogBuilder.setMessage(messageBodyStringId);
			}

			alertDialogBuilder.setCancelable(isCancelable);

			// yesStringID is not checked against 0, and the positive button is always added. A bad
			// id throws and is swallowed, so no dialog appears.
			String yes = context.getResources().getString(yesStringID);
			alertDialogBuilder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					try{
						// The cast assumes the context is an Activity. If it is not, the cast
						// throws and the tap does nothing.
						ShareManager.this.shareText((Activity)context, PREFIX_APP_URL + packageName);
					}catch(Exception ex){

					}
				}
			});

			// The negative button appears only when a string id is supplied. Without it, the
			// dialog can be dismissed only by the positive button or, if isCancelable, by back.
			if(noStringID != INVALID_RES_ID){
				String no = context.getResources().getString(noStringID);
				alertDialogBuilder.setNegativeButton(no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			}

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		}catch(Exception ex){
			//Do Nothing
		}

	}
}
