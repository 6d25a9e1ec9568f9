// Stand-in for Umeng analytics' MobclickAgent (written from its callers): session and event calls
// are accepted and go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
