/*
 * Opens a web page with an ACTION_VIEW intent through one shared, lazily created instance. A null
 * address falls back to the default page constant. A short toast appears when ActivityManager
 * reports that the activity could not be started.
 */
package com.lib.mhelpful_library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lib.mhelpful_classes.ActivityManager;

public class FacebookManager {
	public static final String FACEBOOK_URL = "https://www.facebook.com/sample.studio.page";
	private static FacebookManager sFacebookManager;

	private FacebookManager() {
	}

	public static FacebookManager getInstance() {
		if (sFacebookManager == null)
			sFacebookManager = new FacebookManager();

		return sFacebookManager;
	}

	public void startFacebook(Context context, String facebookURL) {
		Intent intent = new Intent(Intent.ACTION_VIEW);

		// Only null selects the default; any other string is parsed as given.
		if (facebookURL == null)
			intent.setData(Uri.parse(FACEBOOK_URL));
		else
			intent.setData(Uri.parse(facebookURL));

		if (!ActivityManager.getInstance().startActivity(context, intent))
			Toast.makeText(context, "Connection problem", Toast.LENGTH_SHORT)
					.show();
	}
}
