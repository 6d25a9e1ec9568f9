/*
 * Shows the static rules page: it only inflates activity_rules and sets the rules title.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;

import com.pribetro.wo.R;

/**
 * 管理规则
 */
public class RulesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
		setTitleRes(R.string.rules);
	}
}
