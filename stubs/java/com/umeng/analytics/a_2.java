// Stand-in for Umeng analytics' obfuscated class a_2 (written from its callers): a(channel) sets the
// distribution channel; the call is accepted and goes nowhere.
package com.umeng.analytics;

public class a_2 {
	public static void a(String channel) {
	}
}
