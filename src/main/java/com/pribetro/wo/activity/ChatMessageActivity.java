/*
 * Shows the session records exchanged with one phone number and lets the user send part of a
 * stored balance to that number. onCreate runs initViews and then initData, which reads the phone
 * extra and the cached balance, attaches the adapter and makes the first session-record request.
 * The send button leads to onSendClick, which parses the typed amount into the shared amount
 * field, checks it against balance, and opens a confirm dialog. Every dialog button gets a
 * listener object built with this activity, and with the dialog where one exists. transfer and the
 * package-private dialog methods are not called from within this class. Each network request is
 * added to a shared request queue, and showLoading is called after it is queued.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.SessionRecordAdapter;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.PrintRequest;
import com.pribetro.wo.request.WithdrawRequest2;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.XListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 聊天记录
 */
public class ChatMessageActivity extends BaseActivity implements View.OnClickListener{
	XListView listView;
	SessionRecordAdapter adapter;
	String phone;
	EditText inputEditText;
	Dialog keyboardDialog;
	EditText payPasswordInput;
	long balance;//余额
	private RelativeLayout rechargeLayout;
	private RelativeLayout inputPanel;
	ImageView toggleButton;
	/**赠送金额*/
	long amount;
	TextView sendButton;
	String pendingText;
	
	/**
	 * Calls hideKeyboard first and then applies the visibility; only the toggle button uses this.
	 */
	private void setPanelVisibility(int visibility){
		this.hideKeyboard();
		inputPanel.setVisibility(visibility);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content; if
		// this order is reversed, the call throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_chat_message);
		
		// initViews must run first, because initData uses listView to attach the adapter and to
		// post the scroll.
		initViews();
		initData();
	}

	/**
	 * With no network this returns without a request, a toast or a loading indicator. The request
	 * sends phone, msg and the stored auth token to the session-record URL, and the callback also
	 * receives msg.
	 */
	void sendMessage(String msg){
		if(ResponseUtil.isNetworkAvailable(ChatMessageActivity.this)){
			PrintRequest printRequest = new PrintRequest(phone, msg, UserPreferenceStore.getAuthToken(ChatMessageActivity.this));
			StringRequest request = printRequest.createRequest(this, ApiUrls.getSessionRecordUrl, new SessionRecordCallback(this,msg));
			RequestQueueHolder.getRequestQueue(this).add(request);
			this.showLoading();
		}
	}
	
	/**
	 * 转账，密码非空时先编码再提交
	 */
	void transfer(String password, Dialog dialog){
		// A null or empty password is sent as null instead of being passed to encrypt.
		String encodedPassword = !TextUtils.isEmpty(password) ? ResponseUtil.encrypt(password) : null;
		// amount and phone come from fields, so this uses whatever amount the most recent
		// onSendClick parsed. The callback gets the dialog it was given.
		StringRequest request = new WithdrawRequest2(UserPreferenceStore.getAuthToken(this), amount, phone, null, encodedPassword)
				.createRequest(this, ApiUrls.transferCashUrl, new TransferCashCallback(this, dialog));
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
		this.showLoading();
	}
	
	private void initViews(){
		listView=(XListView) findViewById(R.id.activity_joke_listview_ID);
		inputPanel=(RelativeLayout) findViewById(R.id.activity_chat_message_input_panel);
		toggleButton=(ImageView) findViewById(R.id.activity_chat_message_toggle_button);
		sendButton=(TextView) findViewById(R.id.activity_chat_message_send_button);
		rechargeLayout=(RelativeLayout) findViewById(R.id.chat_message_recharge_layout);
		
		inputEditText=(EditText) findViewById(R.id.activity_chat_message_input_edit_text);
		
		inputEditText.requestFocus();
		inputEditText.setOnClickListener(this);
		inputEditText.addTextChangedListener(new AmountTextWatcher2(this));
		
		rechargeLayout.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Pull-to-refresh is on, pull-to-load-more is off and there is no spacing footer; initView
		// is called only after these flags are set.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(new ChatLoadListener(this));
		listView.setOnItemClickListener(new ChatItemClickListener(this));
	}

	/**
	 * 设置数据
	 */
	private void initData(){
		// phone may be null if the extra is missing; it is used as the title, as a request
		// parameter and as the recharge extra.
		phone=getIntent().getStringExtra("phone");
		// The balance is read once when the screen opens, and onSendClick compares against this
		// snapshot.
		balance= UserPreferenceStore.getLiuliangbi(ChatMessageActivity.this);
		this.setTitleText(phone);
		adapter=new SessionRecordAdapter(this, listView, null); 
		String header = UserPreferenceStore.getHeader(ChatMessageActivity.this);
		if(!TextUtils.isEmpty(header)){
			// The stored header path is prefixed with the portal host. When the path is empty or
			// missing, setBannerUrl is not called.
			adapter.setBannerUrl("http://portal.example"+header);
		}
		listView.setDrawingCacheEnabled(false);
		listView.setAdapter(adapter);
		// The first session-record request is made with "0" as its message text.
		sendMessage("0");
		//聊天页面加载完毕滚动到底部
		listView.post(new ChatScrollToBottom(this));
	}
	
	void onSendClick(){
		String text=inputEditText.getText().toString();
		//赠送金额
		amount = 0;
		try {
			amount=Long.parseLong(text);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if(amount <= 0){
			ToastUtil.show(getApplicationContext(), "请输入大于0的数目");	
		}else if(balance != 0 && balance >= amount){
			if(ResponseUtil.isNetworkAvailable(getApplicationContext())){
				// The network is checked only after the amount passes, so an invalid amount gets
				// its own toast even when offline.
				showConfirmDialog(phone);
			}else{
				ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");	
			}
		}else{
			ToastUtil.show(getApplicationContext(), R.string.error_msg_balance_not_enough);
		}
	}
	
	private void showConfirmDialog(String TransferTo){
		ConfirmDialog confirmDialog = new ConfirmDialog(this, R.layout.item_dialog_edit_transfer);
		confirmDialog.setButtons(new ChatDismissClickListener(this, confirmDialog), new ChatShareClickListener(this, confirmDialog));
		// The format string receives amount as a long and then the target phone as a string, so
		// its specifiers must accept those types in that order.
		confirmDialog.setMessage(String.format(getString(R.string.dialog_transfer_balance),amount,TransferTo));
		confirmDialog.show();
	}
	
	//设置支付密码
	final void showSetPasswordDialog(){
		// With no stored auth token, nothing is shown and the application flag is left unchanged.
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(ChatMessageActivity.this))){
			
			// The flag is set as soon as a token exists, even when a pay password is already set
			// and no dialog follows.
			PribeTroApplication.payPasswordPromptShown = true;
			if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(ChatMessageActivity.this)) && !UserPreferenceStore.isPayPwdSet(ChatMessageActivity.this)){
				final Dialog dialog = new Dialog(this,R.style.my_dialog);
				View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_modify_pwd, null);
				dialog.setContentView(view);
				dialog.setCanceledOnTouchOutside(true);
				
				Button determineButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_determine);
				determineButton.setClickable(true);
				determineButton.setOnClickListener(new PayPwdSetDialogListener(this, dialog));
				
				Button cancelButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_cancel);
				cancelButton.setClickable(true);
				cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
				
				dialog.show();
			}
		}
	}
	
	/**
	 * 弹出升级提示
	 */
	final void showUpgradeDialog(){
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(ChatMessageActivity.this))){
			
			// Here the dialog is always shown once a token exists; it reuses the modify-password
			// layout with this upgrade text in place of the layout's message.
			PribeTroApplication.payPasswordPromptShown = true;
			final Dialog dialog = new Dialog(this,R.style.my_dialog);
			View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_modify_pwd, null);
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(true);
			TextView pswView = (TextView)view.findViewById(R.id.dialog_txt);
			pswView.setText("由于客户端升级，为了方便支付购买流量币，请及时修改您的支付密码！");
			
			Button determineButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_determine);
			determineButton.setClickable(true);
			determineButton.setOnClickListener(new PswModifyClickListener(this, dialog));
			
			Button cancelButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_cancel);
			cancelButton.setClickable(true);
			cancelButton.setOnClickListener(new DismissDialogListener2(this, dialog));
			
			dialog.show();
		}
	}
	
	/**
	 * 显示支付密码对话框
	 */
	final void showPayPasswordDialog(){
		// The dialog and the password field are kept in fields so they stay reachable after this
		// method returns; each call replaces both with new instances.
		keyboardDialog=new Dialog(ChatMessageActivity.this,R.style.my_dialog);
		View view=LayoutInflater.from(this).inflate(R.layout.item_dialog_input_pay_password, null);
		keyboardDialog.setContentView(view);
		keyboardDialog.setCanceledOnTouchOutside(true);
		payPasswordInput = (EditText)view.findViewById(R.id.mobYzm_et_setPwd);
		
		Button typeButton = (Button)view.findViewById(R.id.buy_cash_dialog_type_button);
		Button forgetButton = (Button)view.findViewById(R.id.buy_cash_dialog_forget_button);
		typeButton.setOnClickListener(new PayPwdEntryListener(this));
		forgetButton.setOnClickListener(new PayPwdSetClickListener(this));
		
		Button determineButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_determine);
		determineButton.setClickable(true);
		determineButton.setOnClickListener(new PayPwdConfirmListener(this));
		
		Button cancelButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_cancel);
		cancelButton.setClickable(true);
		cancelButton.setOnClickListener(new ShowKeyboardListener(this));
		keyboardDialog.show();
		
		// This toggles the soft keyboard after the dialog is shown, so a keyboard that was already
		// visible would be hidden instead.
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
	}
	
	final void showNoticeDialog(){
		
		final Dialog dialog = new Dialog(this,R.style.my_dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_modify_paypwd_notice, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		
		Button determineButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_determine);
		determineButton.setClickable(true);
		determineButton.setOnClickListener(new PayPwdModifyClickListener(this, dialog));
		
		Button cancelButton = (Button)view.findViewById(R.id.dimssion_familly_jindan_cancel);
		cancelButton.setClickable(true);
		cancelButton.setOnClickListener(new ConfirmDismissListener(this, dialog));
		
		dialog.show();
	}
	
	final void showErrorDialog() {
		
		// This uses the confirm-pay layout and sets no message, so only the layout's own text is
		// shown.
		ConfirmDialog confirmDialog = new ConfirmDialog(this, R.layout.item_dialog_confirm_pay);
		confirmDialog.setButtons(new DialogCancelListener(this,
				confirmDialog), new ChatCloseClickListener(this, confirmDialog));
		confirmDialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_chat_message_toggle_button:
			// GONE becomes VISIBLE; VISIBLE or INVISIBLE becomes GONE.
			setPanelVisibility(inputPanel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			break;
		case R.id.activity_chat_message_input_edit_text:
			// Unlike the toggle, this path skips hideKeyboard, so the keyboard can stay up while
			// typing.
			inputPanel.setVisibility(View.GONE);
			break;
		case R.id.activity_chat_message_send_button:
			// Whitespace-only input is ignored with no toast. onSendClick parses the untrimmed
			// text, so " 5" fails to parse and gives the "greater than 0" toast.
			if(!TextUtils.isEmpty(inputEditText.getText().toString().trim())){
				onSendClick();
			}
			break;
		case R.id.chat_message_recharge_layout://充值入口
			//跳转到购买流量详情界面
			Intent intent = new Intent(ChatMessageActivity.this, RechargeFlowToMobileActivity.class);
			// The recipient's phone and a fixed title are passed on, and the analytics event is
			// logged after the activity starts.
			intent.putExtra("title", "送流量给好友");
			intent.putExtra("phone", phone);
			startActivity(intent);
			MobclickAgent.onEvent(this, "duihuanllbao", "兑换流量包_送流量");
			break;

		default:
			break;
		}
	}
	
	
	
}
