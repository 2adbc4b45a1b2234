package com.lib.mhelpful_library;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferencesManager {

	private static PreferencesManager sPrefManager;
	private SharedPreferences mSharedPref;

	private PreferencesManager(String PREF, Context context) {
		// Mode 0 is MODE_PRIVATE.
		mSharedPref = context.getSharedPreferences(PREF, 0);
	}

	/**
	 * Get instance if it exists or create a new one
	 * 
	 * @param PREF
	 *            name of the file where the values will be saved
	 */
	public static PreferencesManager getInstance(String PREF, Context context) {
		if (sPrefManager == null) {
			sPrefManager = new PreferencesManager(PREF, context);

			return sPrefManager;
		} else {
			sPrefManager.mSharedPref = context
					.getSharedPreferences(PREF, 0);

			return sPrefManager;
		}
	}

	/**
	 * @return the value if it exists else return defaultValue
	 */
	public int readInt(String KEY, int defaultValue) {
		int value = defaultValue;

		// A null KEY returns defaultValue without reading the file.
		if (KEY != null) value = mSharedPref.getInt(KEY, defaultValue);

		return value;
	}

	/**
	 * @return the value if it exists else return defaultValue
	 */
	public boolean readBoolean(String KEY, boolean defaultValue) {
		boolean value = defaultValue;

		if (KEY != null) value = mSharedPref.getBoolean(KEY, defaultValue);

		return value;
	}

	/**
	 * @return the value if it exists else return defaultValue
	 */
	public String readString(String KEY, String defaultValue) {
		String value = defaultValue;

		if (KEY != null) value = mSharedPref.getString(KEY, defaultValue);

		return value;
	}

	/**
	 * Save in shared preferance
	 */
	public void writeInt(String KEY, int value) {
		Editor editor = mSharedPref.edit();
		editor.putInt(KEY, value);
		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * Save in shared preferance
	 */
	public void writeBoolean(String KEY, boolean value) {
		Editor editor = mSharedPref.edit();
		editor.putBoolean(KEY, value);
		editor.commit();
	}

	/**
	 * Save in shared preferance
	 */
	public void writeString(String KEY, String value) {
		Editor editor = mSharedPref.edit();
		editor.putString(KEY, value);
		editor.commit();
	}

	/**
	 * Remove the value saved in shared preferances under KEY
	 */
	public void removeValue(String KEY) {
		// A null KEY leaves the file untouched.
		if (KEY != null) {
			Editor editor = mSharedPref.edit();
			editor.remove(KEY);
			editor.commit();
		}
	}

	/**
	 * @return true if a value is saved in shared preferances under KEY
	 */
	public boolean contains(String KEY) {
		return mSharedPref.contains(KEY);
	}
}
