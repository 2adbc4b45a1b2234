/*
 * Logs banner ad events and, on every event other than loading, clears AdsManager's shared
 * sAdViewSmartBanner reference.
 */
package com.elnelia.crush.sweet.controlgame;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener
{
	/**
	 * Used only to turn error codes into text through getErrorReason.
	 */
	final AdsManager adsManager;
	
	BannerAdListener(AdsManager adsManager)
	{
		this.adsManager = adsManager;
	}
	
	@Override
	public void onAdLoaded()
	{
		Log.d("GAME", "onAdLoaded");
	}
	
	@Override
	public void onAdOpened()
	{
		Log.d("GAME", "onAdOpened");
		// Opening an ad drops the stored banner view, just as a close, a failure or leaving the
		// app does.
		AdsManager.sAdViewSmartBanner = null;
	}
	
	@Override
	public void onAdLeftApplication()
	{
		Log.d("GAME", "onAdLeftApplication");
		AdsManager.sAdViewSmartBanner = null;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		String message = "onAdFailedToLoad: " + adsManager.getErrorReason(errorCode);
		Log.d("GAME", message + "");
		AdsManager.sAdViewSmartBanner = null;
	}
	
	@Override
	public void onAdClosed()
	{
		Log.d("GAME", "onDismissScreen");
		AdsManager.sAdViewSmartBanner = null;
	}
}
