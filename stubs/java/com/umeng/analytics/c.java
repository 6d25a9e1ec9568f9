// Stand-in for Umeng analytics' obfuscated class c (written from its callers): a(context, eventId,
// label) records an event like MobclickAgent.onEvent; the call is accepted and goes nowhere.
package com.umeng.analytics;

import android.content.Context;

public class c {
	public static void a(Context context, String eventId, String label) {
	}
}
