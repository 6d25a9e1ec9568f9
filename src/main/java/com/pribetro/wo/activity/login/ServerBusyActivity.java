package com.pribetro.wo.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.HomeFragmentActivity;

/**
 * Error screen shown when the server is busy.
 * <p>The back key navigates to the HomeFragmentActivity. An optional
 * message from the intent is displayed instead of the default text.
 */
public class ServerBusyActivity extends BaseActivity {

	private String message;

	/**
	 * Navigates to the HomeFragmentActivity when the back key is pressed.
	 */
	@Override
	public void onBackPressed() {
		// super is not called, so back never just closes this screen. It always opens home.
		HomeFragmentActivity.openHome(getApplicationContext());
	}

	/**
	 * Displays a server busy message, using the intent's message if available.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_busy);
		message = getIntent().getStringExtra("msg");
		setTitleText("系统繁忙");
		TextView tv = (TextView) findViewById(R.id.tv_message);
		// A missing or empty msg keeps the layout's default text.
		if (!TextUtils.isEmpty(message)) {
			tv.setText(message);
		}
	}

}
