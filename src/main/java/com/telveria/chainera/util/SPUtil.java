/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. getInstance opens
 * the file on its first call, so it must run before any set, unset or get.
 */
package com.telveria.chainera.util;

import android.app.Activity;
import android.content.SharedPreferences;

public class SPUtil {

	private static SharedPreferences sharedPreferences;

	private static String SP_NAME = "sp_luckmart";

	private static SPUtil instance;

	private SPUtil() {
	}

	public static SPUtil getInstance() {
		if (sharedPreferences == null) {
			sharedPreferences = UIHelper.getContext().getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
		}

		if (instance == null) {
			instance = new SPUtil();
		}
		return instance;
	}

	public void set(String key, String value) {
		// commit writes synchronously on the calling thread, and each setter commits its own
		// separate edit.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public void set(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public void set(String key, int value) {
		sharedPreferences.edit().putInt(key, value).commit();
	}

	public void unset(String key) {
		sharedPreferences.edit().remove(key).commit();
	}

	/**
	 * Each getter returns defValue when the key is absent.
	 */
	public String get(String key, String defValue) {
		return sharedPreferences.getString(key, defValue);
	}

	public int get(String key, int defValue) {
		return sharedPreferences.getInt(key, defValue);
	}

	public boolean get(String key, boolean defValue) {
		return sharedPreferences.getBoolean(key, defValue);
	}

}
