/*
 * Shows the x_register layout under the text_setting_item_pms_service_title title and adds no
 * behavior of its own.
 */
package com.pribetro.wo.activity.setting;

import android.os.Bundle;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;

public class SettingServiceActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x_register);
		setTitleRes(R.string.text_setting_item_pms_service_title);
	}
}
