/*
 * Loads and shows interstitial ads through the Google Mobile Ads SDK, using one static instance
 * and one static InterstitialAd. getInstance stores the context that passedTimeThreshold reads, so
 * it must run before loadInterstitialAds. A load starts only when no loaded ad is waiting and
 * either the time threshold has passed since the last recorded request or the previous load
 * failed. showInterstitialAd either shows the loaded ad and reports its close to the caller, or
 * reports close at once so the caller can move on.
 */
package com.elnelia.crush.sweet.controlgame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class AdsManager
{
	/**
	 * Callback through which showInterstitialAd hands control back to the caller once no ad is on
	 * screen.
	 */
	public interface InterstitialAdListener
	{
		public void onClose();
	}
	
	private static final boolean TEST_ADS_ENABLED = true;
	private static String TEST_DEVICE_ID_GRAND = "00E7DC93D999DDACA2727DCFEFE68732";
	private static String TEST_DEVICE_ID_S4 = "2D00243B0E37C078F1813CE2ADBA1D25";
	private static String TEST_DEVICE_ID_S2 = "431AE7C6277F48771E70FA8D40D8C711";
	private static String TEST_DEVICE_ID_ATT = "9DB2720DEA695CC4486E68B415FD0CC9";
	private static String TEST_DEVICE_ID_NEXUS_S = "3CBBBC4B342E3D2726B2F8E4B27916E6";
	private static String TEST_DEVICE_ID_NEXUS_7 = "051B4D8EC9432F54EF5C6953802DAADA";
	private static String TEST_DEVICE_ID_NEXUS_10 = "1C182005A447B9483EC6D197A090520B";
	private static String TEST_DEVICE_ID_NEXUS_5 = "5CDEBC303FB6F7A89CB7EB20EDB70FA0";
	public static String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String AD_UNIT_ID_SMART_BANNER = "";
	/**
	 * Thresholds are compared with elapsed milliseconds from Date.getTime, so 48000 for
	 * interstitials means 48 seconds between requests.
	 */
	public static final float AD_TIME_THRESHOLD_SMART_BANNER = 60000.0f;
	public static final String AD_REQUEST_LAST_TIME_SMART_BANNER = "AD_REQUEST_LAST_TIME_SMART_BANNER";
	public static final float AD_TIME_THRESHOLD_INTERSTITIAL = 48000.0f;
	public static final String AD_REQUEST_LAST_TIME_INTERSTITIAL = "AD_REQUEST_LAST_TIME_INTERSTITIAL";
	private static boolean sFailedToLoadInterstitial = false;
	private static final boolean ADS_ENABLED = TEST_ADS_ENABLED || true;//	true if the ads are enabled and false if it not.
	private static final boolean IS_BANNER_AD_BLOCKED = !ADS_ENABLED || true;
	/**
	 * With ADS_ENABLED true this evaluates to false, so the load and show paths below run.
	 */
	private static final boolean IS_INTERSTITIAL_AD_BLOCKED = !ADS_ENABLED || false;
	
	/**
	 * Replaced on every getInstance call, so the newest context is the one used for
	 * SharedPreferences.
	 */
	private static Context sContext;
	static AdView sAdViewSmartBanner;
	private static AdsManager sAdsManager;
	private static InterstitialAd sInterstitialAd;
	
	public static AdsManager getInstance(final Context context)
	{
		// The context is updated even when the instance already exists.
		sContext = context;
		
		if (sAdsManager == null)
		{
			sAdsManager = new AdsManager();
		}
		
		return sAdsManager;
	}
	
	public InterstitialAd getInterstitialAds()
	{
		return sInterstitialAd;
	}
	
	public void setInterstitialAds(InterstitialAd interstitialAd)
	{
		sInterstitialAd = interstitialAd;
	}
	
	public void loadInterstitialAds(final Context context, String adUnitID)
	{
		try
		{
			Log.d("InterstitialAd", "loadInterstitialAds called!");
			
			if (IS_INTERSTITIAL_AD_BLOCKED)
			{
				sInterstitialAd = null;
			}
			else if (sInterstitialAd != null && sInterstitialAd.isLoaded())
			{
				// An ad already loaded and not yet shown is kept, so no new request is made.
				Log.d("InterstitialAd", "InterstitialAds loaded already!");
			}
			else if (passedTimeThreshold(AD_REQUEST_LAST_TIME_INTERSTITIAL, AD_TIME_THRESHOLD_INTERSTITIAL) || sFailedToLoadInterstitial)
			{
				// Reached when the threshold has passed or the last load failed; a failure lets
				// the next call retry without waiting out the threshold.
				Log.d("InterstitialAd", "Start Loading new interstitial Ad!");
				// Cleared before the new request, so only a failure of this request sets it again.
				sFailedToLoadInterstitial = false;
				sInterstitialAd = new InterstitialAd(context);
				sInterstitialAd.setAdUnitId(adUnitID);
				sInterstitialAd.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded()
					{
						Log.d("InterstitialAd", "loadInterstitialAds-onAdLoaded");
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						Log.d("InterstitialAd", "loadInterstitialAds-onAdFailedToLoad1");
						String message = "onAdFailedToLoad: " + getErrorReason(errorCode);
						Log.d("InterstitialAd", message + "");
						Log.d("InterstitialAd", "loadInterstitialAds-errorCode=" + errorCode);
						
						// Dropping the failed ad and setting the flag makes the next
						// loadInterstitialAds call request again at once.
						sInterstitialAd = null;
						sFailedToLoadInterstitial = true;
					}

					@Override
					public void onAdOpened()
					{
						Log.d("InterstitialAd", "loadInterstitialAds-onAdOpened");
					}
				});
				
				AdRequest adRequest = getNewAdRequest();
				sInterstitialAd.loadAd(adRequest);
				Log.d("InterstitialAd", "loadAd called!");
			}
			else
			{
				Log.d("InterstitialAd", "didn't pass Time threshold!");
			}
		}
		catch (Exception | OutOfMemoryError e)
		{
			// Any exception or OutOfMemoryError during loading leaves no ad, so showInterstitialAd
			// will report close straight away.
			sInterstitialAd = null;
		}
	}
	
	public void showInterstitialAd(final InterstitialAdListener interstitialAdListener)
	{
		Log.d("InterstitialAd", "showInterstitialAd called!");
			
		if (IS_INTERSTITIAL_AD_BLOCKED || sInterstitialAd == null || !sInterstitialAd.isLoaded())
		{
			// With nothing ready the listener is told at once, so callers get onClose whether or
			// not an ad is shown.
			interstitialAdListener.onClose();
		}
		else
		{
			sInterstitialAd.show();
			// The load-time listener is replaced here, so the close of this shown ad is forwarded
			// to interstitialAdListener.
			sInterstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					Log.d("InterstitialAd", "showInterstitialAd-onAdLoaded1");
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					Log.d("InterstitialAd", "showInterstitialAd-onAdFailedToLoad1");
					String message = "onAdFailedToLoad: " + getErrorReason(errorCode);
					Log.d("InterstitialAd", message + "");
					
					sInterstitialAd = null;
				}
				
				@Override
				public void onAdOpened()
				{
					Log.d("InterstitialAd", "showInterstitialAd-onAdOpened1");
				}
				
				@Override
				public void onAdClosed()
				{
					Log.d("InterstitialAd", "showInterstitialAd-onAdClosed1");
					interstitialAdListener.onClose();
				}
			});
		}
	}
	
	public AdView getBannerAd(final Activity activity)
	{
		sAdViewSmartBanner = null;
		return null;
	}
	
	/**
	 * Maps the SDK's request error codes to text for logging; any other code yields an empty
	 * string.
	 */
	final String getErrorReason(int errorCode)
	{
		String errorReason = "";
		
		switch (errorCode)
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
		}
		
		return errorReason;
	}

	// Declares private constructor so that this class is not instantiable.
	private AdsManager()
	{
	}
	
	/**
	 * Every request registers the emulator and each listed device ID as a test device.
	 */
	private static AdRequest getNewAdRequest()
	{
		Log.d("Ads", "A new request have built!");
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);// Emulator
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_GRAND);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_S4);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_S2);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_NEXUS_S);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_NEXUS_7);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_NEXUS_10);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_NEXUS_5);
		adRequestBuilder.addTestDevice(TEST_DEVICE_ID_ATT);
		AdRequest adRequest = adRequestBuilder.build();
		
		return adRequest;
	}
	
	/**
	 * Returns true when more than timeThreshold milliseconds have passed since the time stored
	 * under adRequestLastTime, and then stores now as the new time. With nothing stored, the
	 * default "0" makes the first call pass. With 100000 stored and now at 130000, the difference
	 * is 30000, which is below 48000, so it returns false without writing.
	 */
	private boolean passedTimeThreshold(String adRequestLastTime, float timeThreshold)
	{
		boolean passed = false;
		Date rightNow = new Date();
		SharedPreferences sharedPreferences = sContext.getSharedPreferences(sContext.getPackageName(), Context.MODE_PRIVATE);
		String oldAdsRequestTime = sharedPreferences.getString(adRequestLastTime, "0");
		long oldTimeNumber = Long.parseLong(oldAdsRequestTime);
		long timeSub = rightNow.getTime() - oldTimeNumber;
		
		if (timeSub > timeThreshold)
		{
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(adRequestLastTime, String.valueOf(rightNow.getTime()));
			// commit writes synchronously, so the new time is stored before the load request
			// starts.
			editor.commit();
			passed = true;
		}
		
		return passed;
	}
}
