package com.lib.mhelpful_classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class MyWindowManager {

	private static MyWindowManager sWindowManager = null;
	private static Context sContext;

	/**
	 * Each call overwrites the stored context with the caller's context.
	 */
	public static MyWindowManager getInstance(Context context){
		if(sWindowManager == null){
			sWindowManager = new MyWindowManager(context);
		}
		sContext= context;
		return sWindowManager;
	}

	private MyWindowManager(Context context){
		sContext= context;
	}

	/**
	 * 
	 * @param activity		the activity to target to remove its titlebar 
	 */
	public void removeTitleBar(Activity activity){
		if(activity != null){
			// requestWindowFeature has to run before the activity's content is set, or Android
			// throws.
			activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * This must be called before a dialog is created
	 * @param dialog		the dialog to target to remove its titlebar
	 */
	public void removeTitleBar(Dialog dialog){
		if(dialog != null){
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * Remove notification bar (screen full scrren)
	 * @param activity
	 */
	public void removeNotificationBar(Activity activity){
		if(activity != null){
			// Passing FLAG_FULLSCREEN as both value and mask sets only that flag and leaves all
			// other window flags unchanged.
			activity.getWindow().setFlags(

					WindowManager.LayoutParams.FLAG_FULLSCREEN, 

					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	/**
	 * Remove notification bar (screen full scrren)
	 * This must be called before a dialog is created
	 * @param dialog
	 */
	public void removeNotificationBar(Dialog dialog){
		// getWindow() is called on the dialog passed in, so this only affects that dialog's own
		// window.
		if(dialog != null){
			dialog.getWindow().setFlags(

					WindowManager.LayoutParams.FLAG_FULLSCREEN, 

					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
