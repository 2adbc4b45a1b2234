package com.lib.mhelpful_classes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lib.ms_library.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsManager {
	private static AdsManager sAdsManager = null;
	private static HashMap<String, Integer> sNameResIDMap = new HashMap<String, Integer>();
	private static final int MAX_TRIES = 100;

	public static AdsManager getInstance(){
		if(sAdsManager == null){
			sAdsManager = new AdsManager();
		}

		return sAdsManager;
	}

	public AdsManager(){}

	/**
	 * Insert random ads to the specified shadedPanel.
	 * If the specified shadedPanel packageName is sent then this package name will be excluded
	 * 
	 * @param context			the activity context
	 * @param shadedPanel		the view to insert ads to
	 * @param senderPackageName	if not null then this package name will be excluded
	 */
	public void setRandomAds(final Context context, final ImageView shadedPanel, String senderPackageName){	
		String tempPackageName = getRandomPackageName();

		//No ads
		if(tempPackageName == null){
			shadedPanel.setVisibility(View.GONE);
			return;
		}

		//try getting another pakcageName if the randomly chosen packageName is the same as senderPackageName
		int tryCount = 0;
		// This gives up after 100 extra draws and keeps the last pick. If the only ad is
		// senderPackageName, that ad is shown. A null senderPackageName never matches, so no retry
		// happens.
		while(tempPackageName.equals(senderPackageName) && tryCount++ < 100){
			tempPackageName = getRandomPackageName();
		}

		final String adsPackageName = tempPackageName;
		// The name came from the map, so a resource id is always found here.
		Integer adsResourceId = getAdsResId(adsPackageName);
		shadedPanel.setBackgroundResource(adsResourceId);
		shadedPanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RatingManager.getInstance().rateGame(context, adsPackageName);
			}
		});
	}

	/**
	 * Insert an add of the a specific package name
	 * @param context			the activity context
	 * @param shadedPanel		the view to insert ads to
	 * @param adsPackageName	the package name of the ads to show
	 */
	public void setTargetAds(final Context context, final ImageView shadedPanel, final String adsPackageName){
		if(shadedPanel == null){
			return;
		}
		// The map fills only on first use. Later calls read the cached entries.
		refreshAdsMap();

		//No ads
		if(sNameResIDMap.isEmpty()){
			return;
		}

		Integer adsResourceId = getAdsResId(adsPackageName);
		if(adsResourceId == null){
			shadedPanel.setVisibility(View.GONE);
			return;
		}

		shadedPanel.setBackgroundResource(adsResourceId);

		shadedPanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RatingManager.getInstance().rateGame(context, adsPackageName);
			}
		});
	}

	/**
	 * Generate random AdsPackageName
	 * 
	 * @return	Generated packageName or null if no packages
	 */
	private String getRandomPackageName(){
		String packageName = null;

		refreshAdsMap();

		//No ads
		if(sNameResIDMap.isEmpty()){
			return null;
		}

		// Math.random() is in [0, 1), so the index is in [0, size-1]; with 3 ads a draw of 0.7
		// gives index 2.
		int randomFactor = (int)(Math.random() * sNameResIDMap.size());

		// The key set is copied to a list on every call so that one entry can be picked by index.
		List<String> set = new ArrayList<String>(sNameResIDMap.keySet());
		packageName = set.get(randomFactor);

		return packageName;
	}

	/**
	 * Get ads icon stored in the drawable using the generated name
	 * Name= packageName with (_) replacing all dots (.) between tokens.
	 * 
	 * Image should always be prefixed with "ads_" (this is acting as a token)
	 * For example: 
	 * 	packageName = "com.lib.mslibrary"
	 * 	ImageResourceName = "ads_com_lib_mslibrary"
	 * 
	 * @param adsPackageName	the package name of the ads
	 * @return  adsImage ResourceID, or null if not found
	 */
	private Integer getAdsResId(String adsPackageName){
		Integer resourceID = null;
		if(adsPackageName != null && sNameResIDMap != null && sNameResIDMap.containsKey(adsPackageName)){
			resourceID = sNameResIDMap.get(adsPackageName);
		}

		return resourceID;
	}

	/**
	 * Extract all drawable starting with prefix ("ads_")
	 *
	 */
	private void refreshAdsMap(){
		// The map is rebuilt only while it is empty, so drawables with the ads_ prefix are scanned
		// at most once per process once any exist.
		if(sNameResIDMap == null || sNameResIDMap.size() <= 0){
			String prefix = "ads_";
			Field[] drawableFields = com.lib.ms_library.R.drawable.class.getDeclaredFields();

			try{
				for (Field field : drawableFields) {

					if(field.getName().startsWith(prefix)){
						// Every underscore after the prefix becomes a dot. A package name that
						// itself contains an underscore therefore cannot be matched. For example,
						// ads_com_my_app maps to "com.my.app".
						String packageName = field.getName().substring(prefix.length());
						// Resource id fields are static, so getInt reads them with a null
						// instance.
						sNameResIDMap.put(packageName.replace("_", "."), field.getInt(null));
					}
				}
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}



}
