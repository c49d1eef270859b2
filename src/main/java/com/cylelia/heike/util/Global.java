package com.cylelia.heike.util;

import android.content.SharedPreferences;

/**
 * 全局变量
 */
public class Global {

	/**
	 * The app's settings, set by MainActivity.onCreate. Book_POINT 10 in it marks the full version
	 * as unlocked.
	 */
	public static SharedPreferences settings;

	/**
	 * The user kind: "0" is the ordinary user, who goes through the 65-point gate.
	 */
	public static String appValue = "0";
}
