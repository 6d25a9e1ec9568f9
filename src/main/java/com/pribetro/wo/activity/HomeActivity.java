/*
 * Runs a home screen that shows the signed-in user's mobile number, balance and four account text
 * fields, and sends each tapped entry either to a feature screen or to login. onCreate binds the
 * views, clears the message service's stop flag, checks for an app update and starts a config load
 * if the static cache is empty. onResume resets or fills the header from UserPreferenceStore,
 * queues account-info and advert requests on the shared Volley queue, and may prompt for a pay
 * password. The callback objects built with this activity can reach the protected latestInfor
 * snapshot and the non-private refresh, warning and update-dialog methods, and those are what read
 * that snapshot.
 */
package com.pribetro.wo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.detail.FlowVeriseActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.activity.login.RegisterActivity;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.activity.setting.PayPwdSetActivity;
import com.pribetro.wo.activity.setting.SettingActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest2;
import com.pribetro.wo.request.UserTokenRequest2;
import com.pribetro.wo.request.VersionRequest;
import com.pribetro.wo.response.CheckUpdateResponse;
import com.pribetro.wo.response.GetLatestAccountInforResponse.LatestInfor;
import com.pribetro.wo.service.GetMessageService;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

public class HomeActivity extends BaseActivity {
	private String mobile;
	private TextView mobileText;
	private TextView balanceText;
	private TextView moneyHintText;
	private TextView flowHintText;
	/**
	 * Set only from the login result in onActivityResult, where a missing "balance" extra gives 0.
	 */
	private int balance;
	private View moneyHintLayout;

	private ImageView ruleIcon;
	private ImageView unreadIcon;

	private ImageView warnIcon;
	private View anchorView;
	PopupWindow warnPopup;
	
	private TextView zsText,gsText,ssText,fsText;
	private ImageView menuIcon;
	NetworkImageView bannerImage;
	/**
	 * The account snapshot behind the balance, the four text fields, the unread icon and the
	 * warning icon and popup. While it is null, each of those readers does nothing.
	 */
	protected LatestInfor latestInfor;
	private boolean destroyed=false;
	/**
	 * True while the new-user dialog is open. showPayPasswordPrompt checks it so that two dialogs
	 * are never stacked.
	 */
	boolean dialogShowing=false;
	boolean popupShowing=false;//是否显示警告
	View flowTipView;

	
	

	/**
	 * Static, so any caller with a Context can use it. The first button only dismisses the dialog.
	 * The second dismisses it and opens RegisterActivity.
	 */
	public static void showBindMobileDialog(final Context context) {
		final ConfirmDialog confirmDialog = new ConfirmDialog(context,
				R.layout.mobile_notice_dialog);
		confirmDialog.setButtons(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				Intent intent = new Intent(context,
						RegisterActivity.class);
				context.startActivity(intent);
			}
		});
		confirmDialog.show();
	}

	/**
	 * A cutType of "2" makes the update mandatory: the dialog cannot be cancelled by back or
	 * outside touch, and the cancel button finishes this activity. Any other value, null included,
	 * lets the user decline and stay.
	 */
	void showUpdateDialog(CheckUpdateResponse response,final String cutType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.new_version_found);
		builder.setMessage(response.getData().getVersiondesc());
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						ToastUtil.show(getApplicationContext(), "你放弃了升级");
						if(cutType!=null&&cutType.equals("2")){
							finish();
						}
					}
				});
		builder.setPositiveButton(getString(R.string.confirm),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The update URL is opened only when a network is available. Otherwise a
						// toast asks the user to retry.
						if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
							dialog.cancel();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(response.getData()
									.getUpdateurl()));
							startActivity(intent);
						} else {
							ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
						}
					}
				});
		AlertDialog alertDialog = builder.create();
		if(cutType!=null&&cutType.equals("2")){
			alertDialog.setCancelable(false);				
		}
		alertDialog.show();
	}
	
	/**
	 * The config is loaded only while the static CachedDataLoadTask.cachedData is null or empty,
	 * so a later creation of this screen reuses data that has already been loaded.
	 */
	private void loadAppConfig() {
		if (CachedDataLoadTask.cachedData == null || CachedDataLoadTask.cachedData.isEmpty()) {
			CachedDataLoadTask task = new CachedDataLoadTask(this);
			task.execute();
		}
	}

	/**
	 * Must run after setContentView, because it looks up the tip, banner, menu and four text views
	 * in that layout.
	 */
	private void initViews() {
		zsText=(TextView)findViewById(R.id.zs_text);
		gsText=(TextView)findViewById(R.id.gs_text);
		ssText=(TextView)findViewById(R.id.ss_text);
		fsText=(TextView)findViewById(R.id.fs_text);
		flowTipView=findViewById(R.id.tip_layout);
		bannerImage=(NetworkImageView)findViewById(R.id.advert_image);
		
		menuIcon=(ImageView)findViewById(R.id.menu_icon);
		menuIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a non-empty token opens FlowVeriseActivity. A missing or empty token goes
				// to login.
				if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(HomeActivity.this))){					
					Intent intent=new Intent(HomeActivity.this,FlowVeriseActivity.class);
					startActivity(intent);
				}else{
					navigateToLogin();
				}
			}
		});

		// 提示栏高度按屏幕宽度缩放
		RelativeLayout.LayoutParams params=(LayoutParams) flowTipView.getLayoutParams();
		Display display = getWindowManager().getDefaultDisplay(); 
		// Scales a 71-unit height from a 360-unit reference width. A 1080 px wide display gives 71
		// × 3.0 = 213 px, and a 720 px one gives 142 px. Dividing by 360.0 keeps the fraction;
		// integer division of 1000/360 would give 2 instead of about 2.78.
		params.height=(int) (71*(display.getWidth()/360.0));
		flowTipView.setLayoutParams(params);
		flowTipView.setVisibility(View.GONE);
	}

	/**
	 * Toggles the popup. Nothing happens until warnPopup has been built by a call to
	 * showWarnPopup. Reopening it requires a network connection.
	 */
	private void bindWarnClick() {
		warnIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (warnPopup != null) {
					if (warnPopup.isShowing()) {
						warnPopup.dismiss();
						popupShowing=false;
					} else {
						if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
							showWarnPopup(latestInfor);
						} else {
							ToastUtil.show(getApplicationContext(),
									"无网络连接，请检查后重试");
						}

					}
				}
			}
		});
	}

	/**
	 * Only clears the stop flag; this class never starts the service itself.
	 */
	private void startMessageService() {
		GetMessageService.setStopped(false);
	}

	/**
	 * Skipped silently when the token is null or there is no network. The advert reply is handled
	 * by HomeAdCallback, which holds this activity.
	 */
	private void loadHomeAd() {
		if (UserPreferenceStore.getAuthToken(this) != null) {
			if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
				UserTokenRequest2 reqObj = new UserTokenRequest2(
						UserPreferenceStore.getAuthToken(this));
				StringRequest request = reqObj.createRequest(HomeActivity.this,
						ApiUrls.getMainAdItemUrl, new HomeAdCallback(this));
				RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
			}
		}
	}

	/**
	 * Shown at most once per process. The static PribeTroApplication flag is set before the dialog
	 * appears, so a dismissed prompt is not repeated on later onResume calls. It needs a non-empty
	 * token, a missing pay password or quick pass, and no open new-user dialog.
	 */
	private void showPayPasswordPrompt() {
	
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))&&!PribeTroApplication.payPasswordPromptShown){
				if(!UserPreferenceStore.isPayPwdSet(this)||!UserPreferenceStore.isQuickPassSet(this)){
					if(!dialogShowing){
				PribeTroApplication.payPasswordPromptShown=true;
				final Dialog dialog=new Dialog(this, R.style.popup);
				View view=LayoutInflater.from(this).inflate(R.layout.popuw_for_notsetpass, null);
				dialog.setContentView(view);
				dialog.setCanceledOnTouchOutside(true);
				TextView  ts_tx=(TextView)view.findViewById(R.id.ts_tx);
				// A missing pay password takes precedence. The upgrade wording is used only when
				// the pay password is set but the quick pass is not.
				if (!UserPreferenceStore.isPayPwdSet(this)) {
					ts_tx.setText("欢迎使用流量银行！为了您的账户安全，在赠送 、发红包、给手机充流量时增加了支付密码验证功能，请设置支付密码！");				
				}else if (!UserPreferenceStore.isQuickPassSet(this)) {
					ts_tx.setText("由于客户端升级，为了方便支付购买流量币，请及时修改您的支付密码！");
				}
				
				Button	cancle_button=(Button)view.findViewById(R.id.cancle_button);
				cancle_button.setClickable(false);
				cancle_button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				Button	set_button=(Button)view.findViewById(R.id.set_button);
				set_button.setClickable(true);
				set_button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent intent=new Intent(HomeActivity.this,PayPwdSetActivity.class);
						// The "from" = "home" extra tells PayPwdSetActivity which screen opened
						// it. The same extra is sent from showSetPayPasswordDialog.
						intent.putExtra("from", "home");
						startActivity(intent);
						
					}
				});
				
				dialog.show();
				
					}
				}
		}
	}

	/**
	 * Follows the same pattern as loadHomeAd: it needs a non-null token and a network connection.
	 * AccountInfoCallback receives the reply.
	 */
	private void loadAccountInfo() {
		if (UserPreferenceStore.getAuthToken(this) != null) {
			if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
				ChannelRequest2 reqObj = new ChannelRequest2(this,
						UserPreferenceStore.getAuthToken(this));
				StringRequest request = reqObj.createRequest(HomeActivity.this,
						ApiUrls.refreshAccountInfoUrl, new AccountInfoCallback(this));
				RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
			}
		} 
	}
	
	
	/**
	 * Sends the installed version name. HomeUpdateCheckCallback handles the reply and can reach
	 * showUpdateDialog.
	 */
	private void checkForUpdate() {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			StringRequest request = new VersionRequest(
					ResponseUtil.getVersionName(this)).createRequest(HomeActivity.this,
					ApiUrls.updateVersionUrl, new HomeUpdateCheckCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
		}
	}

	private void navigateToLogin() {
		Intent intent2 = new Intent(HomeActivity.this, LoginActivity.class);
		intent2.putExtra("req_code",0);
		// Request code 0 is the only code that onActivityResult handles, so changing it here means
		// changing it there as well.
		startActivityForResult(intent2,0);
	}
	/**
	 * Reuses the bind-mobile layout, but its confirm button opens PayPwdSetActivity instead of
	 * registration. onGiveFlow and onRechargeCodeExchange call it when no phone is stored.
	 */
	final void showSetPayPasswordDialog() {
		final ConfirmDialog confirmDialog = new ConfirmDialog(this,
				R.layout.mobile_notice_dialog);
		confirmDialog.setButtons(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		}, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				Intent intent = new Intent(HomeActivity.this,PayPwdSetActivity.class);
				intent.putExtra("from", "home");
				startActivity(intent);
			}
		});
		confirmDialog.show();
	}
	//弹出新用户流量页面
		private void showNewUserDialog() {
			// dialogShowing stays true until a button or the cancel listener clears it. While it is set,
			// showPayPasswordPrompt does nothing.
			dialogShowing=true;
			final ConfirmDialog confirmDialog = new ConfirmDialog(this,
					R.layout.notice_free_flow_dialog);
			// The first button leads a user with no stored phone to RegisterActivity, and all
			// other users to MessageCenterActivity.
			confirmDialog.setButtons(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
					dialogShowing=false;
					String mobile = UserPreferenceStore.getPhone(HomeActivity.this);
					if (TextUtils.isEmpty(mobile)) {
						Intent intent = new Intent(HomeActivity.this,RegisterActivity.class);
						startActivity(intent);
					}else {
						Intent intent=new Intent(HomeActivity.this,MessageCenterActivity.class);
						startActivity(intent);
					}
				}

			}, new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
					dialogShowing=false;
				}
			});
			// Back or an outside touch closes the dialog without either button, so this listener
			// is the one that clears the flag in that case.
			confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					dialogShowing=false;
				}
			});
			confirmDialog.show();
		}
		
	/**
	 * Empty or null text fields keep their previous text rather than being blanked. The unread
	 * icon is only ever shown here; onRuleClick hides it.
	 */
	final void refreshAccountView() {
		if (latestInfor != null) {
			balanceText.setText(String.valueOf(latestInfor.getBalance()));
			if (latestInfor.getUnReadMsgCount() > 0) {
				unreadIcon.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(latestInfor.getZs())) {				
				zsText.setText(latestInfor.getZs());
			}
			if (!TextUtils.isEmpty(latestInfor.getGs())) {
				gsText.setText(latestInfor.getGs());
			}
			if (!TextUtils.isEmpty(latestInfor.getSs())) {
				ssText.setText(latestInfor.getSs());
			}
			if (!TextUtils.isEmpty(latestInfor.getFs())) {				
				fsText.setText(latestInfor.getFs());
			}
		}
	}

	protected void showWarnPopup(LatestInfor latestInfor) {
		// Because && binds tighter than ||, the popup appears either when a token exists and Fu,
		// Ft and Fe are all non-empty, or when Warntip alone is non-empty. For example, with empty
		// Fu, Ft and Fe and a Warntip of "x", only the top section is shown.
		if (latestInfor!=null&&(UserPreferenceStore.getAuthToken(HomeActivity.this) != null && !TextUtils
				.isEmpty(latestInfor.getFu())
				&& !TextUtils.isEmpty(latestInfor.getFt())
				&& !TextUtils.isEmpty(latestInfor.getFe())||!TextUtils.isEmpty(latestInfor.getWarntip()))) {
			// An already-visible popup is left as it is, so repeated calls do not stack windows.
			if(warnPopup!=null&&warnPopup.isShowing()){
				
			}else {
				popupShowing=true;
				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View popupView = layoutInflater.inflate(
						R.layout.main_warn_popup, null, false);
				warnPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				warnPopup.setOutsideTouchable(true);
				warnPopup.setBackgroundDrawable(new BitmapDrawable());
				View warnLayout = popupView.findViewById(R.id.warn_layout);
				TextView warnText = (TextView) popupView
						.findViewById(R.id.warn_notice);
				View topLayout = popupView.findViewById(R.id.top_layout);
				TextView topText = (TextView) popupView
						.findViewById(R.id.top_notice);
				if (!TextUtils.isEmpty(latestInfor.getWarntip())) {
					topLayout.setVisibility(View.VISIBLE);
					topText.setText(latestInfor.getWarntip());
				}else {
					topLayout.setVisibility(View.GONE);
				}
				
				if (UserPreferenceStore.getAuthToken(HomeActivity.this) != null && !TextUtils
						.isEmpty(latestInfor.getFu())
						&& !TextUtils.isEmpty(latestInfor.getFt())
						&& !TextUtils.isEmpty(latestInfor.getFe())) {
					warnLayout.setVisibility(View.VISIBLE);
					// The three fields fill the format placeholders in the order Ft, Fu, Fe.
					warnText.setText(String.format(
							getString(R.string.remind_flow_extra),
							latestInfor.getFt(), latestInfor.getFu(),
							latestInfor.getFe()));
				}else {
					warnLayout.setVisibility(View.GONE);					
				}
				ImageView closeIcon = (ImageView) popupView
						.findViewById(R.id.icon_close);
				closeIcon.setClickable(true);
				closeIcon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (warnPopup != null) {
							warnPopup.dismiss();
							
						}
					}
				});
				// Drops the popup below action_layout, which onCreate stores in anchorView.
				// Showing the popup before onCreate has run would have no anchor.
				warnPopup.showAsDropDown(anchorView);
			}
			
		}
	}

	/**
	 * Hides the icon first and then applies the same condition as showWarnPopup, so the icon is
	 * visible exactly when the popup would have content.
	 */
	protected void updateWarnVisibility() {
		warnIcon.setVisibility(View.GONE);
		if (latestInfor != null
				&& (UserPreferenceStore.getAuthToken(HomeActivity.this) != null && !TextUtils
						.isEmpty(latestInfor.getFu())
						&& !TextUtils.isEmpty(latestInfor.getFt())
						&& !TextUtils.isEmpty(latestInfor.getFe())||!TextUtils.isEmpty(latestInfor.getWarntip()))) {
			warnIcon.setVisibility(View.VISIBLE);
		}
	}

	public void onAccountDetail(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			Intent intent = new Intent(HomeActivity.this,
					AccountDetailActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Only request code 0 with RESULT_OK and non-null data is handled. An empty mobile shows the
	 * not-bound label and opens the new-user dialog. onResume runs after this method and may
	 * overwrite mobileText from preferences.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					mobile = data.getStringExtra("mobile");
					if(TextUtils.isEmpty(mobile)){
						mobileText.setText(R.string.not_bind_mobile);
						showNewUserDialog();
					}else {
						mobileText.setText(mobile);	
					}
					balance = data.getIntExtra("balance", 0);
					balanceText.setText(String.valueOf(balance));
				}
			}
		}
	}

	/**
	 * Checks the network before the token, so with no network the user gets a toast rather than
	 * the login screen.
	 */
	public void onBuyFlow(View v) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			final String token = UserPreferenceStore.getAuthToken(this);
			if (TextUtils.isEmpty(token)) {
				navigateToLogin();
			} else {
				Intent intent = new Intent(HomeActivity.this,
						BuyFlowActivity.class);
				startActivity(intent);
			}
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		startMessageService();
		initViews();
		mobileText = (TextView) this.findViewById(R.id.home_mobile_number);
		mobileText.setText(R.string.click_to_login);
		balanceText = (TextView) this.findViewById(R.id.home_balance_text);
		balanceText.setText("0");
		flowHintText = (TextView) this.findViewById(R.id.flow_hint);
		flowHintText.setVisibility(View.GONE);
		moneyHintText = (TextView) this.findViewById(R.id.money_hint);
		moneyHintText.setVisibility(View.GONE);
		moneyHintLayout = this.findViewById(R.id.money_hint_layout);
		moneyHintLayout.setVisibility(View.GONE);
		ruleIcon = (ImageView) this.findViewById(R.id.icon_rule);
		unreadIcon = (ImageView) this.findViewById(R.id.home_icon_for_unread);

		// The preference defaults to true, so the unread icon shows on the first run until
		// onRuleClick stores false.
		if (SharedPreferencesHelper.getBoolean(this,
				Field.KEY_FIRST_VIEW_RULE, true)) {
			unreadIcon.setVisibility(View.VISIBLE);
		}
		// checkForUpdate repeats this network check itself, so the outer test only avoids the
		// call.
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			checkForUpdate();
		}
		anchorView = findViewById(R.id.action_layout);
		warnIcon = (ImageView) this.findViewById(R.id.icon_warn);
		warnIcon.setVisibility(View.GONE);
		// warnIcon must be assigned on the line above before its listener is attached here;
		// otherwise bindWarnClick would dereference null.
		bindWarnClick();
		loadAppConfig();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed=true;
		// Sets the message service's stop flag when this screen is destroyed. This pairs with the
		// flag being cleared in onCreate.
		GetMessageService.setStopped(true);
	}

	public void onEarnFlow(View v) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			final String token = UserPreferenceStore.getAuthToken(this);
			if (TextUtils.isEmpty(token)) {
				navigateToLogin();
			} else {
				Intent intent = new Intent(HomeActivity.this,
						EarnFlowActivity.class);
				startActivity(intent);
			}
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	/**
	 * A logged-in user with no stored phone gets the pay-password dialog instead of
	 * GiveFlowActivity. onRechargeCodeExchange uses the same rule.
	 */
	public void onGiveFlow(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			final String boundMobile = UserPreferenceStore.getPhone(this);
			if (TextUtils.isEmpty(boundMobile)) {
				showSetPayPasswordDialog();
			} else {
				Intent intent = new Intent(HomeActivity.this,
						GiveFlowActivity.class);
				startActivity(intent);
			}
		}
	}

	public void onLoginClick(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			// Compares the displayed label with a literal. A match opens the bind-mobile dialog;
			// any other text opens settings.
			if (mobileText.getText().toString().equals("未绑定手机")) {
				showBindMobileDialog(this);
			} else {
				Intent intent = new Intent(HomeActivity.this,
						SettingActivity.class);
				startActivity(intent);
			}
		}
	}

	public void onMineClick(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			Intent intent = new Intent(HomeActivity.this,
					SettingActivity.class);
			startActivity(intent);
		}
	}

	public void onRechargeCodeExchange(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			final String boundMobile = UserPreferenceStore.getPhone(this);
			if (TextUtils.isEmpty(boundMobile)) {
				showSetPayPasswordDialog();
			} else {
				Intent intent = new Intent(HomeActivity.this,
						RechargeCodeToFlowActivity.class);
				startActivity(intent);
			}
		}
	}

	public void onRechargeToMobile(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			Intent intent = new Intent(HomeActivity.this,
					RechargeFlowToMobileActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The header is reset when the phone is empty or the token is null. The two requests and
		// the prompt run in both cases, and each one checks its own preconditions.
		if (!TextUtils.isEmpty(UserPreferenceStore
				.getPhone(this)) && UserPreferenceStore.getAuthToken(this) != null) {
			mobile = UserPreferenceStore.getPhone(this);
			mobileText.setText(mobile);
		}else {
			mobileText.setText(R.string.click_to_login);
			balanceText.setText("0");
			moneyHintText.setVisibility(View.GONE);
			moneyHintLayout.setVisibility(View.GONE);
			flowTipView.setVisibility(View.GONE);
			warnIcon.setVisibility(View.GONE);
		}
		loadAccountInfo();
		loadHomeAd();
		showPayPasswordPrompt();
	}

	/**
	 * Needs a network connection and a token. It then clears the first-view flag, so the unread
	 * icon stays hidden on later launches.
	 */
	public void onRuleClick(View v) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			final String token = UserPreferenceStore.getAuthToken(this);
			if (TextUtils.isEmpty(token)) {
				navigateToLogin();
			} else {
				unreadIcon.setVisibility(View.GONE);
				SharedPreferencesHelper.putBoolean(this,
						Field.KEY_FIRST_VIEW_RULE, false);
				Intent intent = new Intent(HomeActivity.this,
						MessageCenterActivity.class);
				startActivity(intent);
			}
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}

	public void onSendPacket(View v) {
		final String token = UserPreferenceStore.getAuthToken(this);
		if (TextUtils.isEmpty(token)) {
			navigateToLogin();
		} else {
			Intent intent = new Intent(HomeActivity.this,
					RedPaperActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Needs only a network connection, not a login.
	 */
	public void onSettingFlowClick(View v) {
		if (ResponseUtil.isNetworkAvailable(getApplicationContext())) {
			Intent intent = new Intent(HomeActivity.this,
					FlowActivity.class);
			startActivity(intent);
		} else {
			ToastUtil.show(getApplicationContext(), "无网络连接，请检查后重试");
		}
	}
}
