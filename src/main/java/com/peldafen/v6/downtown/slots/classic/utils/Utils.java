/*
 * Reads and writes the game's int, boolean and string settings in one private SharedPreferences
 * file, so every Utils instance sees the same values, the tests' own instances included.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class Utils {

	private static final String PREFERENCES = "slots";

	private Context mContext;

	private SharedPreferences mPreferences;

	public Utils(Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public int getPreference(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public void setPreference(String key, int value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// get right after a set returns the new value.
		mPreferences.edit().putInt(key, value).apply();
	}

	public boolean getPreference(String key, boolean defValue) {
		// A key must be read with the getter for the type it was stored as; reading it as another
		// type throws ClassCastException.
		return mPreferences.getBoolean(key, defValue);
	}

	public void setPreference(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public String getPreference(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public void setPreference(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	/**
	 * This device's id, which identifies the player on the leaderboard server.
	 */
	public String getIMEINo() {
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
