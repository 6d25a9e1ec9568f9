package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the recharge-code error as soon as the user edits the code again.
 */
class CodeTextWatcher implements TextWatcher {
	final RechargeCodeToFlowActivity activity;

	CodeTextWatcher(RechargeCodeToFlowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.codeErrorText.setVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
