package com.lib.mhelpful_classes;

import android.content.Context;
import android.content.Intent;

public class ActivityManager {

	private static ActivityManager sActivityManager = null;

	public static ActivityManager getInstance(){
		if(sActivityManager == null){
			sActivityManager = new ActivityManager();
		}

		return sActivityManager;
	}

	public ActivityManager() {
	}

	/**
	 * Start an activity
	 * @param context	the context used to start the activity
	 * @param intent	the intent of the activity to start
	 * @return true if the activity was started
	 */
	public boolean startActivity(Context context, Intent intent){
		// Stays false when context or intent is null, or when startActivity throws; any exception
		// is swallowed, so callers only learn success through the return value.
		boolean invoked = false;

		if(context != null && intent != null){
			try{
				context.startActivity(intent);
				invoked = true;
			}catch(Exception ex){
				//Do nothing
			}
		}

		return invoked;
	}

}
