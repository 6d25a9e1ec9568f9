/*
 * Lets the user correct the stored plan total, last month's remainder, this month's usage and the
 * billing cut-off day. onCreate binds the views in initViews, then loadSavedValues fills them from
 * shared preferences and records the initial texts that hasChanges compares against on back.
 * Stored amounts are 1024 times what the inputs show, so loading divides by 1024 and saveFlow
 * multiplies by 1024. saveFlow validates all three fields, writes the preferences, drops the
 * cached stats table and starts GetFlowService.
 */
package com.pribetro.wo.activity.detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.NumericWheelAdapter;
import com.pribetro.wo.db.DbHelper;
import com.pribetro.wo.entity.FlowStatEntity;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.service.GetFlowService;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.BottomPopupWindow;
import com.lidroid.xutils.exception.DbException;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import kankan.wheel.widget.WheelView;

/**
 * 流量校正界面
 */
public class FlowVeriseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Snapshot of overDate taken at load time; hasChanges treats any difference from it as an
	 * edit.
	 */
	private int initialOverDate = 0;
	/**
	 * Display strings produced by loadSavedValues. hasChanges compares the trimmed input against
	 * these exact texts, so typing "500.0" where "500" was shown counts as a change.
	 */
	private String initialRemain;
	private String initialTotal;
	private String initialUsed;
	BottomPopupWindow datePopup;
	private NumericWheelAdapter dayAdapter;


	private WheelView dayWheel;
	/**
	 * 手机号所属运营商
	 */
	private int carrierIndex;

	/** 套餐总量输入框 */
	private EditText totalInput;
	/** 上月剩余输入框 */
	private EditText remainInput;
	/** 本月已用输入框 */
	private EditText usedInput;
	private TextView phoneText;
	private Button sendSmsButton;
	/** 套餐总量 */
	private String totalValue;
	/** 上月剩余 */
	private String remainValue;
	/** 本月已用 */
	private String usedValue;

	private TextView totalText;

	/** 流量转换 */
	private static final DecimalFormat flowFormat = new DecimalFormat("0.##");
	/**
	 * Wheel index chosen in the day picker and written by WheelScrollListener. It becomes overDate
	 * only when the ok button is pressed. Like overDate, it is zero-based: index 0 means day 1.
	 */
	int selectedDay = 0;
	/** 当前选中日期对应的日期 */
	private TextView dayText;
	/** 流量账单截止日 */
	private int overDate = 0;

	private void initViews() {
		// Rounding is set before loadSavedValues formats anything. With DOWN, 1.999 shows as
		// "1.99" instead of being rounded up to "2".
		flowFormat.setRoundingMode(RoundingMode.DOWN);
		setTitleText("流量校正");

		setRightText("保存");
		setBottomButtonListener(new SaveClickListener(this));

		totalText = (TextView) findViewById(R.id.flowVerise_totalText);
		phoneText = (TextView) findViewById(R.id.flowVerise_phone);
		totalInput = (EditText) findViewById(R.id.flowVerise_totalInput);
		remainInput = (EditText) findViewById(R.id.flowVerise_remainInput);
		usedInput = (EditText) findViewById(R.id.flowVerise_usedInput);

		// One filter instance serves both decimal fields. The total field gets no filter, and
		// saveFlow accepts only a whole-number total.
		DecimalInputFilter inputFilter = new DecimalInputFilter(this);
		remainInput.setFilters(new InputFilter[] { inputFilter });
		usedInput.setFilters(new InputFilter[] { inputFilter });

		dayText = (TextView) findViewById(R.id.flowVerise_overDate);

		sendSmsButton = (Button) findViewById(R.id.flowVerise_sendButton);
		// Clicks on the day text, the SMS button, the title's left button and the picker buttons
		// all go to onClick, which dispatches on the view id.
		dayText.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);

		findViewById(R.id.leftBtn).setOnClickListener(this);
	}

	private void loadSavedValues() {
		// 手机号和运营商
		String mobile = UserPreferenceStore.getPhone(this);
		phoneText.setText(mobile);

		String operator = UserPreferenceStore.getOperators(this);
		totalText.setText(operator);
		carrierIndex = ResponseUtil.parseOperatorType(operator);

		totalValue = SharedPreferencesHelper.getString(this,
				SharedPreferencesHelper.Field.KEY_VERISE_TOTLE, "");
		float totalFlow = 0;
		try {
			// When nothing has been saved, the empty default cannot be parsed, so totalFlow stays
			// 0 and the field shows "0".
			totalFlow = Float.valueOf(totalValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A stored "512000.0" divided by 1024 gives 500 and is shown as "500".
		initialTotal = flowFormat.format(totalFlow / 1024f);
		totalInput.setText(initialTotal);

		remainValue = SharedPreferencesHelper.getString(this,
				SharedPreferencesHelper.Field.KEY_VERISE_SYSY, "");
		float remainFlow = 0;
		try {
			remainFlow = Float.valueOf(remainValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initialRemain = flowFormat.format(remainFlow / 1024f);
		remainInput.setText(initialRemain);

		usedValue = SharedPreferencesHelper.getString(this,
				SharedPreferencesHelper.Field.KEY_VERISE_USED, "");
		float usedFlow = 0;
		try {
			usedFlow = Float.valueOf(usedValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initialUsed = flowFormat.format(usedFlow / 1024f);
		usedInput.setText(initialUsed);

		overDate = SharedPreferencesHelper.getInt(this,
				SharedPreferencesHelper.Field.KEY_VERISE_OVER_DATE, 0);
		initialOverDate = overDate;
		// overDate is zero-based, so a stored 0 is displayed as day 1.
		dayText.setText(String.valueOf(overDate + 1));
	}

	/**
	 * 显示流量具体日期选择界面
	 */
	private void showDayPicker() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View datePickView = inflater.inflate(R.layout.dialog_select_date, null);
		// A new popup and a new wheel adapter are built each time the picker opens.
		datePopup = new BottomPopupWindow(this, datePickView);
		datePopup.showAtLocation((View) findViewById(R.id.container),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		dayWheel = (WheelView) datePickView.findViewById(R.id.monthPicker);

		datePickView.findViewById(R.id.selectDate_backButton)
				.setOnClickListener(this);
		datePickView.findViewById(R.id.selectDate_okButton).setOnClickListener(
				this);

		WheelScrollListener scrollListener = new WheelScrollListener(this);

		// The wheel offers the days 1 to 31, and item index overDate corresponds to day overDate +
		// 1.
		dayAdapter = new NumericWheelAdapter(this, 1, 31, overDate);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(overDate);
		// 未滚动就确认时保持当前日期
		selectedDay = overDate;
		dayWheel.a(scrollListener);
	}

	/**
	 * 根据运营商发送查询套餐消息
	 */
	private void sendSmsToCarrier() {
		// carrierIndex comes from ResponseUtil.parseOperatorType. Only 0, 1 and 2 are handled, and
		// any other index returns without opening the SMS composer. The message is only prefilled;
		// the user still sends it.
		String smsNo;
		String smsBody;
		switch (carrierIndex) {
		case 0:
			smsNo = "10010";
			smsBody = "1071";
			break;
		case 1:
			smsNo = "10086";
			smsBody = "CXLL";
			break;
		case 2:
			smsNo = "10001";
			smsBody = "1081";
			break;
		default:
			return;
		}
		Uri uri = Uri.parse("smsto:" + smsNo);
		// An ACTION_SENDTO intent with an smsto: URI addresses the carrier number, and the
		// sms_body extra supplies the text. startActivity throws ActivityNotFoundException when no
		// app can handle the intent.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
		sendIntent.putExtra("sms_body", smsBody);
		startActivity(sendIntent);
	}


	/**
	 * 显示返回时的未保存dialog
	 */
	private void showUnsavedDialog() {
		final Dialog dialog = new Dialog(this, R.style.myDialogTheme);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_phone, null);
		dialog.setContentView(layout);
		// Tapping outside only dismisses the dialog, so the page stays open with its edits.
		dialog.setCanceledOnTouchOutside(true);

		TextView dialogDesc = (TextView) layout
				.findViewById(R.id.dialog_phone_desc);
		dialogDesc.setText("内容已修改，是否保存后关闭本页面");
		Button okButton = (Button) layout
				.findViewById(R.id.dialog_phone_yesButton);
		okButton.setClickable(true);
		okButton.setOnClickListener(new SaveDialogListener(this, dialog));

		Button cancelButton = (Button) layout
				.findViewById(R.id.dialog_phone_noButton);
		cancelButton.setClickable(true);
		cancelButton.setOnClickListener(new ExitDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * 判断是否要保存
	 */
	private boolean hasChanges() {
		// These reads overwrite the fields that held the stored strings, so after a back press the
		// three fields hold the raw input text.
		totalValue = totalInput.getText().toString().trim();
		remainValue = remainInput.getText().toString().trim();
		usedValue = usedInput.getText().toString().trim();

		boolean changed = false;
		changed = changed
				|| ((totalValue == null && initialTotal != null) || (totalValue != null && !totalValue
						.equals(initialTotal)));
		changed = changed
				|| ((remainValue == null && initialRemain != null) || (remainValue != null && !remainValue
						.equals(initialRemain)));
		changed = changed
				|| ((usedValue == null && initialUsed != null) || (usedValue != null && !usedValue
						.equals(initialUsed)));
		// A day picked and confirmed also counts as a change, even when all three amounts are
		// unchanged.
		changed = changed || initialOverDate != overDate;

		return changed;
	}

	/**
	 * 保存流量设置，保存成功返回true，输入为空、格式错误或超出范围时返回false
	 */
	final boolean saveFlow() {
		// The fields are checked in order, and the first failure shows a toast and returns false.
		// Nothing is written unless all three fields pass.
		totalValue = totalInput.getText().toString().trim();
		if (TextUtils.isEmpty(totalValue)) {
			ToastUtil.show(this, "套餐总量不能为空！");
		} else {
			int total = 0;
			try {
				// The total must be a whole number: "1.5" fails here with a format toast, while
				// the remain and used fields accept decimals.
				total = Integer.parseInt(totalValue);
			} catch (NumberFormatException e) {
				ToastUtil.show(this, "套餐总量输入格式错误！");
				e.printStackTrace();
				return false;
			}
			// The inputs use the unit of the toast messages, so the total range 10 to 30720 (1024
			// × 30) covers 10M to 30G.
			if (total < 10 || total > 1024 * 30) {
				ToastUtil.show(this, "套餐总量输入范围10M至30G");
			} else {
				remainValue = remainInput.getText().toString().trim();
				if (TextUtils.isEmpty(remainValue)) {
					ToastUtil.show(this, "上月剩余不能为空！");
				} else {
					float remain = 0;
					try {
						remain = Float.parseFloat(remainValue);
					} catch (NumberFormatException e) {
						ToastUtil.show(this, "上月剩余输入格式错误！");
						e.printStackTrace();
						return false;
					}
					if (remain < 0 || remain > 1024 * 30) {
						ToastUtil.show(this, "上月剩余输入范围0M至30G");
					} else {
						usedValue = usedInput.getText().toString().trim();
						if (TextUtils.isEmpty(usedValue)) {
							ToastUtil.show(this, "本月已用不能为空！");
						} else {
							float used = 0;
							try {
								used = Float.parseFloat(usedValue);
							} catch (NumberFormatException e) {
								ToastUtil.show(this, "本月已用输入格式错误！");
								e.printStackTrace();
								return false;
							}
							if (used < 0 || used > 1024 * 30) {
								ToastUtil.show(this, "本月已用输入范围0M至30G");
							} else {
								// One timestamp is written under both save-time keys.
								long current = System.currentTimeMillis();

								float totalValue2 = 0;
								try {
									// This text already passed the stricter checks above, so
									// parsing succeeds here. Multiplying by 1024 gives the stored
									// unit, so 500 becomes 512000.0.
									totalValue2 = Float.valueOf(totalValue);
									totalValue2 *= 1024;
								} catch (Exception e) {
									e.printStackTrace();
								}
								float remainValue2 = 0;
								try {
									remainValue2 = Float.valueOf(remainValue);
									remainValue2 *= 1024;
								} catch (Exception e) {
									e.printStackTrace();
								}
								float usedValue2 = 0;
								try {
									usedValue2 = Float.valueOf(usedValue);
									usedValue2 *= 1024;
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Floats are stored as text such as "512000.0", which
								// loadSavedValues parses back with Float.valueOf.
								SharedPreferencesHelper.putString(this,
										SharedPreferencesHelper.Field.KEY_VERISE_TOTLE,
										totalValue2 + "");
								SharedPreferencesHelper.putString(this,
										SharedPreferencesHelper.Field.KEY_VERISE_SYSY,
										remainValue2 + "");
								SharedPreferencesHelper.putString(this,
										SharedPreferencesHelper.Field.KEY_VERISE_USED,
										usedValue2 + "");
								SharedPreferencesHelper.putInt(this,
										SharedPreferencesHelper.Field.KEY_VERISE_OVER_DATE,
										overDate);

								SharedPreferencesHelper.putLong(this,
										SharedPreferencesHelper.Field.KEY_VERISE_SYSY_SAVETIME,
										current);
								SharedPreferencesHelper.putLong(this,
										SharedPreferencesHelper.Field.KEY_VERISE_SAVETIME,
										current);

								try {
									// Dropping the FlowStatEntity table discards the stored
									// statistics. A DbException is only logged, and the save still
									// counts as successful.
									DbHelper.getInstance(this)
											.getDb()
											.dropTable(FlowStatEntity.class);
								} catch (DbException e) {
									e.printStackTrace();
								}
								// 保存之后重新获取流量信息
								Intent intent = new Intent(
										this,
										GetFlowService.class);
								startService(intent);

								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {

		// Back leaves at once when nothing changed; otherwise the dialog decides whether to save.
		if (hasChanges()) {
			showUnsavedDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// The title's left button goes through the same unsaved-changes check as the system
			// back key.
			onBackPressed();
			break;
		case R.id.flowVerise_overDate:
			hideKeyboard();
			showDayPicker();
			break;
		case R.id.flowVerise_sendButton:

			sendSmsToCarrier();
			break;

		case R.id.selectDate_backButton:

			// Cancelling restores selectedDay, so scrolling the wheel without pressing ok leaves
			// overDate untouched.
			selectedDay = overDate;
			datePopup.dismiss();
			break;
		case R.id.selectDate_okButton:

			overDate = selectedDay;
			// Only ok commits the wheel choice to overDate; the text shows the one-based day.
			dayText.setText("" + (overDate + 1));
			datePopup.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flowverise);

		// initViews must run first because loadSavedValues writes into the views it binds.
		initViews();

		loadSavedValues();
	}

}
