/*
 * Screen that only runs the base activity's setup, with no layout or listeners of its own.
 */
package com.pribetro.wo.activity.setting;

import android.os.Bundle;

import com.pribetro.wo.activity.BaseActivity;

public class PayPwdForgotActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
