/*
 * Shared, lazily created helper that removes a Dialog's title bar or makes it fullscreen. Each
 * method returns false for a null dialog and true once the change is applied.
 */
package com.lib.mhelpful_library;

import android.app.Dialog;
import android.view.Window;

public class WindowManager {
	private static WindowManager sWindowManager;

	private WindowManager() {
	}

	public static WindowManager getInstance() {
		if (sWindowManager == null)
			sWindowManager = new WindowManager();

		return sWindowManager;
	}

	public boolean removeTitleBar(Dialog dialog) {
		if (dialog == null)
			return false;
		
		// requestWindowFeature must run before the dialog's content is set, so call this early.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return true;
	}
	
	public boolean removeNotificationBar(Dialog dialog) {
		if (dialog == null)
			return false;
		
		dialog.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		return true;
	}
}
