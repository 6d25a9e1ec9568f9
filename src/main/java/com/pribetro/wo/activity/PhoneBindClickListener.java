/*
 * Checks a number typed into a confirm dialog and opens registration in bind mode with it. It uses
 * the Context given at construction instead of a home screen, so strings come through that
 * context's resources.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class PhoneBindClickListener implements android.view.View.OnClickListener {
	private final ConfirmDialog dialog;
	private final Context context;

	PhoneBindClickListener(ConfirmDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View arg0) {
		String mobile = dialog.getInputText();
		// Empty input, a length other than 11 or a failed mobile-number check gets the
		// phone-number warning. A well-formed number that fails the support check gets the
		// unsupported-number message.
		if (TextUtils.isEmpty(mobile) || mobile.length() != 11 ||
				!ResponseUtil.isMobileNumber(mobile)) {
			ToastUtil.show(context, 
					context.getResources().getString(R.string.warn_phone_number));
		} else if (!ResponseUtil.isSupportedNumber(mobile)) {
			ToastUtil.show(context, context.getResources().getString(R.string.usphone));
		} else {
			// The dialog closes only for a valid, supported number. Otherwise it stays open for
			// correction.
			dialog
			.dismiss();
			Intent intent = new Intent(context, RegisterActivity.class);
			intent.putExtra("is_bind_phone", true);
			intent.putExtra("mobile", mobile);
			context.startActivity(intent);
		}
	}
}
