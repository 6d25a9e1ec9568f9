/*
 * Lets the user redeem a 17-character recharge code either into a flow bank account (exchangeType
 * 1) or onto a mobile number (exchangeType 2). On create it fills the phone field from stored
 * preferences and, when online, requests spec data. Either exchange button runs validateInput,
 * sets exchangeType and queries the code. showConfirmDialog, requestExchange and showSuccessDialog
 * each branch on or send exchangeType, so the type must be set before any of them runs. Network
 * work goes through the shared Volley queue, and responses are handled by separate callback
 * classes that take this activity.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.AppVersionRequest;
import com.pribetro.wo.request.RechargeCodeExchangeRequest;
import com.pribetro.wo.request.RedeemCodeRequest;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.BottomPopupWindow;

public class RechargeCodeToFlowActivity extends BaseActivity{
	
	 private EditText mobileEdit;
	 private EditText codeEdit;
	 private TextView errorText;
	 TextView codeErrorText;
	 private Button submitButton;
	 private String rechargeCode;
	 BottomPopupWindow popupWindow;
	 /**
	  * bankName, bankAccount, description and flowAmount are read by showFlowDescription,
	  * showConfirmDialog and requestExchange, but no method in this file assigns them.
	  */
	 String bankName;
	 String bankAccount;
	 String description;
	 String flowAmount;
	 /**
	  * Defaults to 2 and is overwritten by whichever exchange button passed validation, just
	  * before the code query.
	  */
	 private int exchangeType = 2;//1:存入流量银行 2:兑换到手机
	
	private void initViews() {
		mobileEdit = (EditText) this.findViewById(R.id.phone_edit_text);
		codeEdit = (EditText) this.findViewById(R.id.code_edit_text);
		errorText = (TextView) this.findViewById(R.id.code_error_text);
		codeErrorText = (TextView) this.findViewById(R.id.flow_code_invalid_text);
		submitButton = (Button) this.findViewById(R.id.submit_button);
		View view = this.findViewById(R.id.help_layout);
		view.setOnClickListener(new RechargeClickListener(this));
	}
	private void initData() {
		if (!TextUtils.isEmpty(UserPreferenceStore.getPhone(this))) {
			mobileEdit.setText(UserPreferenceStore.getPhone(this));
			// Moves the cursor to the end of the prefilled number, e.g. position 11 for an
			// 11-digit phone.
			Selection.setSelection(mobileEdit.getText(), UserPreferenceStore.getPhone(this).length());
		}
		// When offline, no spec request is made and no loading indicator is shown.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			requestSpec();
		}
		mobileEdit.setText(UserPreferenceStore.getPhone(this));
		codeEdit.addTextChangedListener(new CodeTextWatcher(this));
	}
	final void showFlowDescription() {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_description, null);
		// Full-height popup anchored at the bottom of root_layout; tapping anywhere on its content
		// closes it through CloseDialogListener.
		popupWindow = new BottomPopupWindow(this, contentView);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation((View) findViewById(R.id.root_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		TextView titleText = (TextView) contentView
				.findViewById(R.id.description_title);
		titleText.setText("充值码兑换流量说明");
		TextView descriptionText = (TextView) contentView
				.findViewById(R.id.description_text);
		descriptionText.setText(description);
		// Lets a long description scroll inside the TextView instead of being cut off.
		descriptionText.setMovementMethod(new ScrollingMovementMethod());
		contentView.setOnClickListener(new CloseDialogListener(this));
	}
	/**
	 * Returns true only when all of these hold: the phone is 11 characters, it passes
	 * isMobileNumber and isSupportedNumber, the code is exactly 17 characters, and the network is
	 * up. Only then is rechargeCode stored. Checks stop at the first failure, so a bad phone hides
	 * any code error. This method shows errors but never hides them; the button handlers hide both
	 * texts after success. Example: a valid phone with a 16-character code shows codeErrorText and
	 * returns false.
	 */
	private boolean validateInput() {
		boolean validates = false;
		String phone = mobileEdit.getText().toString();
		if (TextUtils.isEmpty(phone) || phone.length() != 11 || !ResponseUtil.isMobileNumber(phone)) {
			errorText.setText(R.string.input_us_error_text);
			errorText.setVisibility(View.VISIBLE);
		} else if (!ResponseUtil.isSupportedNumber(phone)) {
			errorText.setText(R.string.not_us_phone_text);
			errorText.setVisibility(View.VISIBLE);
		} else {
			String code = codeEdit.getText().toString();
			if (TextUtils.isEmpty(code) || code.length() != 17) {
				codeErrorText.setVisibility(View.VISIBLE);
				codeErrorText.setText(R.string.input_flow_param_not_valid);
			} else if (!ResponseUtil.isNetworkAvailable(getApplicationContext())) {// 无网连接
				ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
			} else {
				rechargeCode = code;
				validates = true;
			}
		}
		return validates;
	}
	/**
	 * For type 1 the message is replaced; for type 2 the dialog keeps the text from
	 * dialog_success.
	 */
	final void showSuccessDialog() {
		ConfirmDialog d = new ConfirmDialog(this, R.layout.dialog_success);
		d.setButtons(new DismissDialogListener(this,d), new DismissAndBackListener(this,d));
		if (exchangeType == 1) {
			d.setMessage("存入银行成功，流量币已经存入到你的流量银行账户");
		}
		d.show();
	}
	final void showConfirmDialog() {
		ConfirmDialog d = new ConfirmDialog(this, R.layout.dialog_recharge_code);
		d.setButtons(new PopupDismissListener(this,d), new DismissAndSubmitListener(this,d));
		// The two format strings take their arguments in different orders: format2 gets code, bank
		// account, phone; format1 gets phone, bank name, bank account.
		if (exchangeType == 1) {
			d.setMessage(String.format(this.getString(R.string.recharge_code_content_format2), rechargeCode, bankAccount, mobileEdit.getText().toString()));
		} else {
			d.setMessage(String.format(this.getString(R.string.recharge_code_content_format1), mobileEdit.getText().toString(), bankName, bankAccount));
		}
		d.show();
	}
	/**
	 * 换流量币
	 */
	final void requestExchange() {
		// Sends the number in the phone field (the one the confirm dialog showed), the token,
		// flowAmount and the type as a string.
		StringRequest request = new RechargeCodeExchangeRequest(flowAmount,
				UserPreferenceStore.getAuthToken(this), mobileEdit.getText().toString(), String.valueOf(exchangeType)).createRequest(this, ApiUrls.rcodeUrl,
				new RechargeCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		showLoading();
	}
	/**
	 * 查询充值码
	 */
	private void requestRechargeCode() {
		// Sends the rechargeCode stored by validateInput, so this must only follow a successful
		// validation.
		StringRequest request = new RedeemCodeRequest(rechargeCode).createRequest(this, ApiUrls.rcodeQueryUrl, new RechargeQueryCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		showLoading();
	}
	private void requestSpec() {
		StringRequest request = new AppVersionRequest(1).createRequest(this, ApiUrls.getSpecUrl, new FlowSpecCallback(this));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		showLoading();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; only a RESULT_OK result replaces the phone field with the
		// mobile extra of the returned intent.
		if (resultCode == RESULT_OK) {
			String mobile = data.getStringExtra("mobile");
			mobileEdit.setText(mobile);
		}
	}

	public void onClearCodeTextClick(View v) {
		codeEdit.setText("");
	}

	public void onClearTextClick(View v) {
		mobileEdit.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_code_to_flow);
		setTitleRes(R.string.activity_recharge_code);
		initViews();
		initData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mobileEdit = null;
	
	}
	public void onExchangeFlowToBankClick(View v) {
		// The two exchange handlers differ only in exchangeType; errors left from an earlier
		// failed attempt are hidden once the input is valid.
		if (validateInput()) {
			errorText.setVisibility(View.GONE);
			codeErrorText.setVisibility(View.GONE);
			exchangeType = 1;
			requestRechargeCode();
		}
	}

	public void onExchangeFlowToMobile(View v) {
		if (validateInput()) {
			errorText.setVisibility(View.GONE);
			codeErrorText.setVisibility(View.GONE);
			exchangeType = 2;
			requestRechargeCode();
		}
	}


	/**
	 * 选取联系人
	 */
	public void onSelectClick(View v) {
		// Uses request code 0; the chosen number comes back through onActivityResult.
		Intent intent = new Intent(this, SelectFriendActivity.class);
		startActivityForResult(intent, 0);
	}
}
