/*
 * Shows a full-screen about page with no title bar; its only content is an HTML file bundled in
 * the app's assets, loaded into a WebView.
 */
package com.elnelia.crush.sweet.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lib.mhelpful_classes.MyWindowManager;
import com.elnelia.crush.sweet.R;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both window changes run before setContentView, so the layout goes into a window that is
		// already adjusted.
		MyWindowManager.getInstance(this).removeNotificationBar(this);
    	MyWindowManager.getInstance(this).removeTitleBar(this);
    	
    	setContentView(R.layout.activity_about);
    	
    	((WebView)findViewById(R.id.webViewAbout)).loadUrl("file:///android_asset/about.html");
	}
}
