/*
 * Screen for entering an inviter's phone number, typed or picked from contacts, then confirming
 * and binding it. The text watcher, the submit and search handlers and the dialog handlers all
 * receive this activity. checkPhoneNumber validates the input and opens the confirm dialog.
 * bindRecommender posts the saved number to the server with the auth token.
 */
package com.pribetro.wo.activity.social;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.SelectFriendActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.BindPhoneRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class RecommendPhoneActivity extends BaseActivity {

	Button nextButton;
	EditText phoneInput;
	private ImageView contactButton;

	/**
	 * Starts empty rather than null. It holds the trimmed number from the last check, which the
	 * dialog shows and bindRecommender sends.
	 */
	private String phoneNumber = "";
	

	private void initViews() {
		nextButton = (Button) findViewById(R.id.btn_next_step);
		phoneInput = (EditText) findViewById(R.id.et_phone_input);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(RecommendPhoneActivity.this));
		nextButton.setBackgroundColor(getResources().getColor(R.color.color_p1));
		// The button starts disabled, so the field cannot be submitted until something turns it
		// on.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(new SubmitClickListener(RecommendPhoneActivity.this));
		contactButton = (ImageView) findViewById(R.id.iv_icon_search);
		contactButton.setOnClickListener(new SearchClickListener(RecommendPhoneActivity.this));
	}

	/**
	 * 选择通讯录好友
	 */
	final void selectFriend() {
		Intent intent = new Intent(RecommendPhoneActivity.this, SelectFriendActivity.class);
		// Uses request code 0; onActivityResult ignores the code and takes the mobile extra from
		// any OK result.
		startActivityForResult(intent, 0);
	}

	/**
	 * 显示手机号确认对话框
	 */
	private void showPhoneConfirmDialog() {
		final Dialog dialog = new Dialog(RecommendPhoneActivity.this, R.style.customDialog);
		View dialogView = LayoutInflater.from(RecommendPhoneActivity.this).inflate(R.layout.dialog_date_picker_view, null);
		dialog.setContentView(dialogView);
		// Tapping outside closes the dialog without sending anything.
		dialog.setCanceledOnTouchOutside(true);

		TextView promptView = (TextView) dialogView.findViewById(R.id.tv_content);
		promptView.setText("您输入的手机号码为" + phoneNumber);

		TextView confirm = (TextView) dialogView.findViewById(R.id.tv_ok_button);
		confirm.setClickable(true);
		// Both handlers are given the dialog along with this activity.
		confirm.setOnClickListener(new InviteConfirmListener(RecommendPhoneActivity.this, dialog));
		TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel_button);
		cancel.setClickable(true);
		cancel.setOnClickListener(new DismissDialogListener(RecommendPhoneActivity.this, dialog));
		dialog.show();
	}

	/**
	 * 检查手机号输入是否合法
	 */
	final void checkPhoneNumber() {
		// Saved here for the confirm dialog and for bindRecommender, so it must run before both.
		phoneNumber = phoneInput.getText().toString().trim();
		// Examples: input of only spaces trims to empty and asks for a number, 10 digits fail the
		// length test, and 11 characters must still pass isMobileNumber before the dialog opens.
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.show(RecommendPhoneActivity.this, "请输入手机号码");
		} else if (phoneNumber.length() == 11 && ResponseUtil.isMobileNumber(phoneNumber)) {
			showPhoneConfirmDialog();
		} else {
			ToastUtil.show(RecommendPhoneActivity.this, R.string.message_phone_invalid);
		}
	}

	/**
	 * 检查是否已注册
	 */
	final void bindRecommender() {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			String token = UserPreferenceStore.getAuthToken(RecommendPhoneActivity.this);
			// Sends phoneNumber as last saved by checkPhoneNumber, not the field's current text,
			// so edits made after the check are not sent.
			BindPhoneRequest request = new BindPhoneRequest(token, phoneNumber);
			StringRequest stringRequest = request.createRequest(RecommendPhoneActivity.this, ApiUrls.bindRecommandUrl, new BindRecommendCallback(RecommendPhoneActivity.this));
			RequestQueueHolder.getRequestQueue(RecommendPhoneActivity.this).add(stringRequest);
			// Loading shows only when the request was queued; offline gives a toast instead.
			showLoading();
		} else {
			ToastUtil.show(getApplicationContext(), getString(R.string.message_net_failed));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The chosen contact's mobile replaces the field text, which fires the text watcher;
			// it is not validated until the next check.
			String phoneNumber = data.getStringExtra("mobile");
			phoneInput.setText(phoneNumber);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recommend_phone);
		setTitleText("添加邀请人");
		// No request is made on create; the screen waits for input.
		initViews();
	}
}
