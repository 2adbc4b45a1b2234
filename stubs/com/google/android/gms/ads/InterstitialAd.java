// Stand-in for the ad service's interstitial (no ad network is reachable here): every request is
// filled with a blank ad, and showing it reports that it opened and that the player closed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private AdListener mAdListener;
	private boolean mIsLoaded;

	public InterstitialAd(Context context) {
	}

	// one blank ad serves every ad unit
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public boolean isLoaded() {
		return mIsLoaded;
	}

	public void loadAd(AdRequest adRequest) {
		// Always fills, unlike the real ad, which may report onAdFailedToLoad.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				mIsLoaded = true;
				if (mAdListener != null)
					mAdListener.onAdLoaded();
			}
		});
	}

	/**
	 * Reports to the listener set when the report runs, so a caller may set it right after show().
	 */
	public void show() {
		if (!mIsLoaded)
			return;
		mIsLoaded = false;
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdOpened();
					mAdListener.onAdClosed();
				}
			}
		});
	}
}
