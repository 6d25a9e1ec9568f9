/*
 * Checks the phone number typed into a confirm dialog. If it passes, the dialog closes and
 * RegisterActivity opens in bind-phone mode with that number; if not, a toast is shown and the
 * dialog stays open.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class BindPhoneClickListener implements android.view.View.OnClickListener {
	final HomeFragment fragment;
	private final ConfirmDialog dialog;

	BindPhoneClickListener(HomeFragment fragment, ConfirmDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// isEmpty is tested first so length() is never called on a null input. The number must
		// also be exactly 11 characters and pass ResponseUtil.isMobileNumber before the
		// supported-number check runs.
		String phone = dialog.getInputText();
		if (!TextUtils.isEmpty(phone) && phone.length() == 11
				&& ResponseUtil.isMobileNumber(phone)) {
			// A well-formed number that fails isSupportedNumber gets the phone_not_white toast
			// instead of the general one below.
			if (ResponseUtil.isSupportedNumber(phone)) {
				dialog.dismiss();
				Intent intent = new Intent(fragment.getActivity()
						.getApplicationContext(), RegisterActivity.class);
				intent.putExtra("is_bind_phone", true);
				intent.putExtra("mobile", phone);
				fragment.startActivity(intent);
			} else
				ToastUtil.show(fragment.getActivity().getApplicationContext(),
						fragment.getString(R.string.phone_not_white));
		} else {
			ToastUtil.show(fragment.getActivity().getApplicationContext(),
					fragment.getString(2131034196));
		}
	}
}
