/*
 * Form for sending a random red packet: a total amount split over a number of packets, with an
 * optional wish. initViews attaches the watcher and click helper classes, each built with this
 * activity. It shows the cached balance, then queues a balance refresh when online.
 * onGenPacketClick validates the form in order and passes the total to FreeBalanceChecker with
 * RandomAccountListener. showPayPwdDialog builds the password dialog, whose confirm handler gets
 * the validated values. submitRedPacket encrypts the password and queues the send request. The
 * package-visible fields and final methods are the surface those helpers reach through the
 * activity they hold.
 */
package com.pribetro.wo.activity.redpacket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.FreeBalanceChecker;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.request.WithdrawRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;

/**
 * 拼手气
 */
public class RedpaperRandomActivity extends BaseActivity {
	/**
	 * Package-visible so the helper classes holding this activity can read and reset them.
	 */
	EditText totalAmountEdit, packetCountEdit, wishEdit;
	String message;
	TextView balanceText;
	String payPassword = "", pendingPassword;
	/**
	 * Whole units of the account currency; balance comes from preferences in initViews and is
	 * checked against totalAmount before anything is sent.
	 */
	int totalAmount = 0, packetCount = 0, balance;
	/**
	 * Holds the latest password dialog from showPayPwdDialog; the notice dialogs keep theirs in
	 * locals instead.
	 */
	Dialog dialog;
	EditText payPwdEdit;
	private TextView tipView;
	TextView amountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_redpaper_random);
		setTitleText("拼手气红包");
		bindViews();
		initViews();
	}

	/**
	 * 绑定界面控件
	 */
	private void bindViews() {
		totalAmountEdit = (EditText) findViewById(R.id.total_money_edit);
		packetCountEdit = (EditText) findViewById(R.id.redpaper_count_edit);
		wishEdit = (EditText) findViewById(R.id.wish_edit);
		balanceText = (TextView) findViewById(R.id.balance_text);
		tipView = (TextView) findViewById(R.id.tip_text);
		amountText = (TextView) findViewById(R.id.redpaper_amount_text);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Resets the amount display to 0 with a smaller unit label; onNewIntent writes the same
		// text.
		amountText.setText(Html
				.fromHtml("0<font><small><small>流量币</small></small></font>"));
		// Each helper gets this activity as its only argument.
		tipView.setOnClickListener(new RandomToSendClick(this));

		wishEdit.addTextChangedListener(new RandomEmojiFilter(this));

		totalAmountEdit.addTextChangedListener(new RandomAmountWatcher(this));
		packetCountEdit.addTextChangedListener(new RandomCountWatcher(this));
		// The cached balance is shown at once. When online, a refresh request follows and its
		// reply goes to RandomBalanceCallback.
		balance = UserPreferenceStore.getLiuliangbi(this);
		balanceText.setText(Html.fromHtml("账户余额：" + "<font color=\"#ff0000\">"
				+ balance + "</font>" + "流量币"));
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			//查询余额
			StringRequest request = new ChannelRequest(this,
					UserPreferenceStore.getAuthToken(this)).createRequest(this, ApiUrls.refreshMainPageUrl,
					new RandomBalanceCallback(this));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
			// Shown only when a request was queued; offline, the cached balance stays as is.
			showLoading();
		}
	}

	@Override
	public void onBackPressed() {
		// Overridden without calling super, so back opens the entry screen through
		// startActivityWithAnim rather than the default finish.
		startActivityWithAnim(new Intent(this, RedPaperActivity.class), 1);
	}

	/**
	 * Checks run in order, and the first failure shows a toast and returns. They are total, count,
	 * total at least count, total within balance, then network. Example: total 5 with count 10
	 * fails the third check, since each packet needs one unit; total 20, count 10, balance 15
	 * fails the fourth.
	 */
	@SuppressLint("ResourceAsColor")
	public void onGenPacketClick(View v) {
		String totalAmountStr = totalAmountEdit.getText().toString();
		totalAmount = ResponseUtil.parseInt(totalAmountStr);
		// Blank text and a parsed value of 0 are both rejected here.
		if (TextUtils.isEmpty(totalAmountStr) || totalAmount == 0) {
			ToastUtil.show(getApplicationContext(), "请输入总金额");
			return;
		}
		//个数
		String countStr = packetCountEdit.getText().toString();
		packetCount = ResponseUtil.parseInt(countStr);
		if (TextUtils.isEmpty(countStr) || packetCount == 0) {
			ToastUtil.show(getApplicationContext(),
					getString(R.string.input_packet_tip));
			return;
		}

		if (totalAmount < packetCount) {
			ToastUtil.show(getApplicationContext(), "总金额不能小于红包的个数");
			return;
		}

		if (totalAmount > balance) {
			ToastUtil.show(getApplicationContext(), "账户余额不足请重新输入！");
			return;
		}
		if (!ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
			return;
		}

		// A blank or whitespace-only wish falls back to the default string resource.
		message = wishEdit.getText().toString().trim();
		// 祝福语
		if (TextUtils.isEmpty(message)) {
			message = getString(R.string.red_wish_empty);
		}

		// Nothing is sent here; the total goes to the free-balance check, and
		// RandomAccountListener handles what follows.
		FreeBalanceChecker.checkFreeBalance(RedpaperRandomActivity.this, totalAmount,
				new RandomAccountListener(RedpaperRandomActivity.this));
	}

	/**
	 * 弹出密码框
	 */
	final void showPayPwdDialog(final int totalAmount, final int packetCount,
			final String message) {
		// Assigned to the field, replacing any earlier dialog, so helpers holding the activity can
		// reach the current one.
		dialog = new Dialog(this, R.style.GridAnimDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_exchange_set_pwd, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// Kept in a field so code holding the activity can read the typed password.
		payPwdEdit = (EditText) view.findViewById(R.id.et_set_pwd);
		Button modifyPwdButton = (Button) view.findViewById(R.id.btn_pwd_1);
		Button forgotPwdButton = (Button) view.findViewById(R.id.btn_pwd_2);
		modifyPwdButton.setOnClickListener(new RandomPwdCheckClick(this));
		forgotPwdButton.setOnClickListener(new RandomPayPwdCheckClick(this));

		// 确定按钮
		Button exchangeDialogOk = (Button) view
				.findViewById(R.id.im_pwd_confirm);
		exchangeDialogOk.setClickable(true);

		// The amount, count and wish are passed as values now, so later edits to the form don't
		// change what this handler received.
		exchangeDialogOk.setOnClickListener(new RandomPwdConfirmClick(this, totalAmount,
				packetCount, message));

		// 取消按钮
		Button exchangeDialogCancle = (Button) view.findViewById(R.id.im_pwd_cancle);
		exchangeDialogCancle.setClickable(true);
		exchangeDialogCancle.setOnClickListener(new RandomInputToggleClick(this));

		dialog.show();
		InputMethodManager inputMgr = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard up so the password can be typed at once; being a toggle, it
		// flips whatever state the keyboard is in.
		inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * 提交拼手气红包
	 */
	final void submitRedPacket(String inputContent, int totalAmount, int packetCount,
			String message, final Dialog dialog) {

		// Stays null when nothing was typed, so the request carries a null password, not an
		// encrypted empty string.
		String originalPassword = null;
		if (!TextUtils.isEmpty(inputContent)) {
			originalPassword = ResponseUtil
					.encrypt(inputContent);
		}
		// Sends total, count, wish and the encrypted password to the random packet endpoint;
		// RandomGiftCallback gets the reply along with the dialog passed in.
		StringRequest request = new WithdrawRequest(
				UserPreferenceStore.getAuthToken(this), totalAmount, packetCount,
				message, originalPassword).createRequest(this,
				ApiUrls.genRedEnvelopesEx2Url, new RandomGiftCallback(
						this, dialog));
		RequestQueueHolder.getRequestQueue(getApplicationContext())
				.add(request);

		showLoading();
	}

	/**
	 * 修改支付密码
	 */
	final void showConfirmDialog() {
		// A local variable, so it does not overwrite the password dialog held in the field.
		final Dialog dialog = new Dialog(this, R.style.GridAnimDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_alert_dialog_restore, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Button sure = (Button) view.findViewById(R.id.im_pwd_confirm);
		sure.setClickable(true);
		sure.setOnClickListener(new RandomPayPwdModifyClick(this, dialog));

		Button cancel = (Button) view.findViewById(R.id.im_pwd_cancle);
		cancel.setClickable(true);
		cancel.setOnClickListener(new RandomConfirmClick(this, dialog));
		dialog.show();

	}

	final void showUpgradeNotice() {
		// Shown only when an auth token is stored; the global prompt flag is set before the dialog
		// is built.
		if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
			PribeTroApplication.payPasswordPromptShown = true;
			final Dialog dialog = new Dialog(this, R.style.GridAnimDialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_alert_dialog, null);

			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(true);

			TextView tips = (TextView) view
					.findViewById(R.id.tips_money_details);
			tips.setText("由于客户端升级，为了方便支付购买流量币，请及时修改您的支付密码！");

			Button sure = (Button) view.findViewById(R.id.im_pwd_confirm);
			sure.setClickable(true);
			sure.setOnClickListener(new RandomModifyPwdClick(this, dialog));

			Button cancel = (Button) view.findViewById(R.id.im_pwd_cancle);
			cancel.setClickable(true);
			cancel.setOnClickListener(new RandomDialogCloseClick(this, dialog));
			dialog.show();
		}

	}

	/**
	 * 显示提示设置支付密码
	 */
	final void showPayPwdSetNotice() {
		if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
			PribeTroApplication.payPasswordPromptShown = true;
			// The token test repeats the outer one; the dialog appears only if no pay password is
			// stored, yet the flag above is set either way.
			if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this)) && !UserPreferenceStore.isPayPwdSet(this)) {
				final Dialog dialog = new Dialog(this, R.style.GridAnimDialog);
				View view = LayoutInflater.from(this).inflate(
						R.layout.dialog_alert_dialog, null);

				dialog.setContentView(view);
				dialog.setCanceledOnTouchOutside(true);

				Button sure = (Button) view.findViewById(R.id.im_pwd_confirm);
				sure.setClickable(true);
				sure.setOnClickListener(new RandomPayPwdSetClick(this, dialog));

				Button cancel = (Button) view.findViewById(R.id.im_pwd_cancle);
				cancel.setClickable(true);
				cancel.setOnClickListener(new RandomCancelClick(this, dialog));
				dialog.show();
			}
		}

	}

	/**
	 * 处理红包记录点击
	 * @param v
	 */
	public void onPacketRecordClick(View v) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			// Same network gate as the entry screen's record button.
			startActivity(new Intent(this, MyRedPacketRecordActivty.class));
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance gets a cleared form and amount display; the balance is not reloaded
		// here.
		totalAmountEdit.setText("");
		packetCountEdit.setText("");
		wishEdit.setText("");
		amountText
				.setText(Html
						.fromHtml("0<font><small><small>流量币</small></small></font>"));
	}

}
