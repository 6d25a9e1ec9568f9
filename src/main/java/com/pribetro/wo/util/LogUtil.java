/*
 * Debug logging that takes any objects and prints null as "null".
 */
package com.pribetro.wo.util;

import android.util.Log;

public class LogUtil {

	public static void log(Object tag, Object msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}
}
