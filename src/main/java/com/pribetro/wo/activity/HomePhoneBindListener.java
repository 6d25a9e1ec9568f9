/*
 * Checks the number typed into the bind-phone dialog. A number that passes closes the dialog and
 * opens registration in bind mode with that number. A failing number leaves the dialog open and
 * shows a toast.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class HomePhoneBindListener implements View.OnClickListener {
	final HomeActivity activity;
	private final ConfirmDialog dialog;

	HomePhoneBindListener(HomeActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		String mobile = dialog.getInputText();
		// Empty input, a length other than 11 or a failed mobile-number check gets the
		// phone-number warning. A well-formed number that fails the support check gets a separate
		// message.
		if (TextUtils.isEmpty(mobile) || mobile.length() != 11
				|| !ResponseUtil.isMobileNumber(mobile)) {
			ToastUtil.show(activity.getApplicationContext(),
					activity.getString(R.string.warn_phone_number));
		} else if (!ResponseUtil.isSupportedNumber(mobile)) {
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.usphone));
		} else {
			dialog.dismiss();
			Intent intent = new Intent(activity.getApplicationContext(),
					RegisterActivity.class);
			intent.putExtra("is_bind_phone", true);
			intent.putExtra("mobile", mobile);
			activity.startActivity(intent);
		}
	}
}
