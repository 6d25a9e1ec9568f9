package com.pribetro.wo.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

/**
 * Success confirmation screen shown after registration, phone binding or password reset.
 * <p>Sends a finish broadcast and, on the next click, navigates to the LoginActivity.
 */
public class RegisterSuccessActivity extends BaseActivity {

	private boolean resetPsw = false, bindPhone = false;

	/**
	 * Displays the appropriate success message based on mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success);

		bindPhone = getIntent().getBooleanExtra("is_bind_phone", false);

		resetPsw = getIntent().getBooleanExtra("reset_psw", false);
		// Bind mode takes precedence when both the bind and reset extras are set.
		setTitleRes(bindPhone ? R.string.bind_phone_result_title : resetPsw ? R.string.reset_title : R.string.register_success_title);

		// Plain registration keeps the message text from the layout.
		if (bindPhone) {
			((TextView) findViewById(R.id.tv_message)).setText(R.string.bind_phone_success_title);
		} else if (resetPsw) {
			((TextView) findViewById(R.id.tv_message)).setText(R.string.register_reset_success2);
		}

		// Sent as soon as the screen opens, and sent again from onNextClick.
		sendFinishBroadcast();
	}

	/**
	 * Navigates to the LoginActivity for immediate sign-in.
	 */
	public void onNextClick(View v) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			// When offline the user stays on this screen and sees a toast.
			sendFinishBroadcast();
			// Jump to next page
			startActivity(new Intent(this, LoginActivity.class));
			// Leaves this screen after LoginActivity has been started.
			onBackPressed();
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

}
