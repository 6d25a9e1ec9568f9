/*
 * Form for sending fixed-amount red packets, where every packet carries the same amount and the
 * total is amount times count. initViews attaches the watcher and click helpers, each built with
 * this activity. It shows the cached balance, then queues a balance refresh when online.
 * onGenPacketClick validates, then passes the product to FreeBalanceChecker with
 * SendPacketAccountListener. showPayPwdDialog hands the validated values to PayPwdConfirmListener.
 * submitRedPacket encrypts the password and posts the packet request. The package-visible fields
 * and final methods are what those helpers reach through the activity they hold.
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
import com.pribetro.wo.request.ProductPurchaseRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;

/**
 * 定额发
 */
public class SendPacketActivty extends BaseActivity {

	/**
	 * Package-visible so the helpers built with this activity can use them; payPwdEdit is set only
	 * once a password dialog is built.
	 */
	EditText totalAmountEdit, packetCountEdit, wishEdit, payPwdEdit;
	TextView balanceText;
	TextView amountText;
	/**
	 * amountPerPacket is read from the field whose id says total money; the total spent is
	 * amountPerPacket times packetCount.
	 */
	int amountPerPacket = 0, packetCount = 0, balance;
	String message, payPassword = "", pendingPassword;
	/**
	 * Latest password dialog from showPayPwdDialog; the other dialogs stay in locals.
	 */
	Dialog dialog;
	private TextView tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_packet);
		setTitleText("定额红包");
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
		// Starts the amount display at 0; onNewIntent restores the same text.
		amountText.setText(Html
				.fromHtml("0<font><small><small>流量币</small></small></font>"));
		// Each helper gets this activity as its only argument.
		tipView.setOnClickListener(new SendPacketToRandomClick(this));

		wishEdit.addTextChangedListener(new SendPacketEmojiFilter(this));
		totalAmountEdit.addTextChangedListener(new SendPacketAmountWatcher(this));
		packetCountEdit.addTextChangedListener(new SendPacketCountWatcher(this));
		// The cached balance shows at once. When online, a refresh request follows and its reply
		// goes to SendPacketBalanceCallback.
		balance = UserPreferenceStore.getLiuliangbi(this);
		balanceText.setText(Html.fromHtml("账户余额：" + "<font color=\"#ff0000\">"
				+ balance + "</font>" + "流量币"));
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			// 查询账户余额
			StringRequest request = new ChannelRequest(this,
					UserPreferenceStore.getAuthToken(this)).createRequest(this, ApiUrls.refreshMainPageUrl,
					new SendPacketBalanceCallback(this));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);

			// Shown only when the refresh was actually queued.
			showLoading();
		}
	}

	@Override
	public void onBackPressed() {
		// Overridden without super, so back opens the entry screen instead of closing this one.
		startActivityWithAnim(new Intent(this, RedPaperActivity.class), 1);
	}

	/**
	 * Validation stops at the first failure with a toast, in this order: per-packet amount, count,
	 * balance, network. Unlike the random form, there is no total-at-least-count check, since each
	 * packet already holds at least one unit.
	 */
	@SuppressLint("ResourceAsColor")
	public void onGenPacketClick(View v) {
		String amountPerRedpaperStr = totalAmountEdit.getText().toString();
		amountPerPacket = ResponseUtil.parseInt(amountPerRedpaperStr);
		// 单个红包金额
		if (TextUtils.isEmpty(amountPerRedpaperStr) || amountPerPacket == 0) {
			ToastUtil.show(getApplicationContext(), "请输入单个红包金额");
			return;
		}

		String countStr = packetCountEdit.getText().toString();
		packetCount = ResponseUtil.parseInt(countStr);
		// 红包的个数
		if (TextUtils.isEmpty(countStr) || packetCount == 0) {
			ToastUtil.show(getApplicationContext(),
					getString(R.string.input_packet_tip));
			return;
		}

		// 账户余额不足
		if (amountPerPacket * packetCount > balance) {
			ToastUtil.show(getApplicationContext(), "账户余额不足请重新输入！");
			return;
		}

		if (!ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
			return;
		}

		// A blank wish falls back to the default string resource.
		message = wishEdit.getText().toString().trim();
		// 祝福语
		if (TextUtils.isEmpty(message)) {
			message = getString(R.string.red_wish_empty);
		}

		// Gets the same product checked above; SendPacketAccountListener receives the outcome of
		// the free-balance check.
		FreeBalanceChecker.checkFreeBalance(this,
				amountPerPacket * packetCount, new SendPacketAccountListener(this));
	}

	/**
	 * 弹出输入支付密码对话框
	 */
	final void showPayPwdDialog(final int amountPerPacket,
			final int packetCount, final String message) {
		// Replaces the field's dialog, so helpers holding the activity see the newest one.
		dialog = new Dialog(this, R.style.GridAnimDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_exchange_set_pwd, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		payPwdEdit = (EditText) view.findViewById(R.id.et_set_pwd);
		Button modifyPwdButton = (Button) view.findViewById(R.id.btn_pwd_1);
		Button forgotPwdButton = (Button) view.findViewById(R.id.btn_pwd_2);
		modifyPwdButton.setOnClickListener(new PayPwdEntryListener(this));
		forgotPwdButton.setOnClickListener(new PayPwdToggleListener(this));

		// 确定
		Button imPwdConfirmBtn = (Button) view.findViewById(R.id.im_pwd_confirm);
		imPwdConfirmBtn.setClickable(true);

		// Amount, count and wish are passed as values here, so later edits to the form don't reach
		// this handler.
		imPwdConfirmBtn.setOnClickListener(new PayPwdConfirmListener(this,
				amountPerPacket, packetCount, message));

		// 取消
		Button imPwdCancleBtn = (Button) view.findViewById(R.id.im_pwd_cancle);
		imPwdCancleBtn.setClickable(true);
		imPwdCancleBtn.setOnClickListener(new InputDialogCloseListener(this));

		dialog.show();

		InputMethodManager inputMgr = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard to show it as the dialog opens.
		inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * 提交定额红包
	 */
	final void submitRedPacket(String originalPayPwd, int amountPerPacket,
			int packetCount, String message, final Dialog dialog) {

		// Left null when nothing was typed, so no encryption runs on empty input.
		String payPwdEncrypted = null;
		if (!TextUtils.isEmpty(originalPayPwd)) {
			payPwdEncrypted = ResponseUtil
					.encrypt(originalPayPwd);
		}
		// Posts amount per packet, count, wish, an empty string and the encrypted password to the
		// fixed packet endpoint; SendPacketGiftCallback gets the reply along with the dialog
		// passed in.
		StringRequest request = new ProductPurchaseRequest(
				UserPreferenceStore.getAuthToken(this),
				amountPerPacket, packetCount, message, "", payPwdEncrypted).createRequest(this,
				ApiUrls.genRedEnvelopesUrl, new SendPacketGiftCallback(this,
						dialog));
		RequestQueueHolder.getRequestQueue(getApplicationContext())
				.add(request);

		showLoading();
	}

	/**
	 * 弹出修改支付密码对话框
	 */
	final void showConfirmDialog() {
		// A local dialog whose confirm button opens PayPwdSetActivity through
		// PayPwdSetClickListener.
		final Dialog dialog = new Dialog(this, R.style.GridAnimDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_alert_dialog_restore, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Button sure = (Button) view.findViewById(R.id.im_pwd_confirm);
		sure.setClickable(true);
		sure.setOnClickListener(new PayPwdSetClickListener(this, dialog));

		Button cancel = (Button) view.findViewById(R.id.im_pwd_cancle);
		cancel.setClickable(true);
		cancel.setOnClickListener(new SendPacketConfirmListener(this, dialog));
		dialog.show();

	}

	final void showUpgradeNotice() {
		// Needs a stored auth token; the global prompt flag is set before the dialog is built.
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
			sure.setOnClickListener(new SendPacketModifyPwdClick(this, dialog));

			Button cancel = (Button) view.findViewById(R.id.im_pwd_cancle);
			cancel.setClickable(true);
			cancel.setOnClickListener(new SendPacketDismissClick(this, dialog));
			dialog.show();
		}

	}

	/**
	 * 弹出设置支付支付密码对话框
	 */
	final void showPayPwdSetNotice() {
		if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
			PribeTroApplication.payPasswordPromptShown = true;
			// The token test repeats the outer one; the dialog shows only when no pay password is
			// stored, yet the flag above is set either way.
			if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this)) && !UserPreferenceStore.isPayPwdSet(this)) {
				final Dialog dialog = new Dialog(this, R.style.GridAnimDialog);
				View view = LayoutInflater.from(this).inflate(
						R.layout.dialog_alert_dialog, null);

				dialog.setContentView(view);
				dialog.setCanceledOnTouchOutside(true);

				Button sure = (Button) view.findViewById(R.id.im_pwd_confirm);
				sure.setClickable(true);
				sure.setOnClickListener(new SendPacketPayPwdSetClick(this, dialog));

				Button cancel = (Button) view.findViewById(R.id.im_pwd_cancle);
				cancel.setClickable(true);
				cancel.setOnClickListener(new SendPacketCancelClick(this, dialog));
				dialog.show();
			}
		}

	}

	public void onPacketRecordClick(View v) {
		// Same network gate as the entry screen's record button.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			startActivity(new Intent(this, MyRedPacketRecordActivty.class));
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Clears the form when the existing instance is reused; the balance stays as it was.
		totalAmountEdit.setText("");
		packetCountEdit.setText("");
		wishEdit.setText("");
		amountText
				.setText(Html
						.fromHtml("0<font><small><small>流量币</small></small></font>"));
	}

}
