package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the amount typed in the chat screen: like AmountTextWatcher on the buy screen, an amount
 * starting with 0 clears the input.
 */
class AmountTextWatcher2 implements TextWatcher {
	final ChatMessageActivity activity;

	AmountTextWatcher2(ChatMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().indexOf("0") == 0) {
			activity.inputEditText.setText("");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
