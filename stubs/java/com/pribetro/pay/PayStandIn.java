// Plain stand-in for the payment service that takes the money for buying flow coins (not served
// here): every order answers unpaid. Only test code calls setPaid to make it answer paid.
package com.pribetro.pay;

import android.app.Activity;

public class PayStandIn {

	private static boolean paid = false;

	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * Pays the order tradeNo of the given price; true when it was paid.
	 */
	public static boolean pay(Activity activity, String tradeNo, double money) {
		return paid;
	}
}
