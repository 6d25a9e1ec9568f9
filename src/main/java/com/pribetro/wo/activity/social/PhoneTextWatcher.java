/*
 * Keeps the next button in step with the phone field. After each edit, an empty or whitespace-only
 * number greys the button and disables it, and any other text restores the rounded background and
 * enables it.
 */
package com.pribetro.wo.activity.social;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pribetro.wo.R;

class PhoneTextWatcher implements TextWatcher {
	final RecommendPhoneActivity activity;
	PhoneTextWatcher(RecommendPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads activity.phoneInput rather than the Editable passed in, so the result follows that
		// field whichever view fires the watcher.
		final String phone = activity.phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			activity.nextButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.code_text_color));
			activity.nextButton.setEnabled(false);
		} else {
			activity.nextButton
					.setBackgroundResource(R.drawable.button_round_bg);
			activity.nextButton.setEnabled(true);
		}
	}
}
