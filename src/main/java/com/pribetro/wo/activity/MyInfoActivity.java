/*
 * Activity screen for viewing and editing the signed-in user's profile. onCreate restores the two
 * photo paths, binds every clickable view to this activity's onClick, then loads the profile with
 * a Volley request when online, or fills only the avatar and nickname from stored preferences when
 * offline. Tapping a field opens a bottom popup with wheel pickers for gender, birthday, region or
 * career, and its confirm button writes the choice back as field text; the save button validates
 * and sends an update request. The avatar goes through pick or camera, then crop, then a multipart
 * upload, all chained through onActivityResult request codes. Back compares the fields with the
 * loaded profile and asks before leaving.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.NumericWheelAdapter;
import com.pribetro.wo.activity.adapter.TextWheelAdapter;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.http.HttpSender;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.AccountTokenRequest;
import com.pribetro.wo.request.UpdateProfileRequest;
import com.pribetro.wo.response.GetUserProfileResponse;
import com.pribetro.wo.util.PhotoUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.WeiboTokenStore;
import com.pribetro.wo.widget.BottomPopupWindow;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
	EditText nickname_edittext;
	TextView sexEditText, birthdayEditText, cityEditText,
			professionEditText, qqEditText, emailEditText;
	ImageView avatar_img;
	private Button save_btn;
	/**
	 * File name of the latest rotated or cropped image, built from the current milliseconds plus
	 * ".png"; reset to "" on every successful activity result.
	 */
	private String tempName;
	/**
	 * Full path the camera is told to write to; set just before the camera opens, read again for
	 * result 201, and kept across recreation through the saved instance state.
	 */
	private String mPhotoPath;
	/**
	 * Set before each crop starts and read when result 301 arrives, so it also has to survive
	 * recreation.
	 */
	String mCropPath;// 裁剪图片路径
	GetUserProfileResponse.UserProfile profile;
	/**
	 * A new popup is built each time its field is tapped; onClick dismisses through these fields,
	 * which works because a popup's buttons exist only after its show method has assigned the
	 * field.
	 */
	BottomPopupWindow birthdayPop, sexPop, popupWindowAvatar, cityPop,
			careerPop;
	private WheelView mViewProvince;
	WheelView mViewCity;
	/**
	 * Replaced each time setupPrimaryWheel runs; the region confirm reads the city text from
	 * whichever adapter is current.
	 */
	private ArrayWheelAdapter<String> mAdapterCity;
	private StringArrayWheelAdapter mAdapterProvince;

	private StringArrayWheelAdapter mAdapterCareerCategory;
	/**
	 * Replaced by setupSecondaryWheel and read by the career confirm, in the same way as
	 * mAdapterCity.
	 */
	private ArrayWheelAdapter<String> mAdapterCareerSubcategory;
	private WheelView mViewCareerCategory;
	WheelView mViewCareerSubcategory;

	private int yearRange;
	String emptyText = "";
	/**
	 * Set in initViews; showBirthdayPopup derives minYear from it.
	 */
	private int currentYear;
	/**
	 * Year wheel index i stands for minYear + i, so index 50 is the current year when yearRange is
	 * 50.
	 */
	private int minYear;
	private int selectedYear;
	private int selectedMonth;
	private int selectedDay;
	WheelView yearWheelView;
	WheelView monthWheelView;
	WheelView dayWheelView;
	NumericWheelAdapter yearAdapter;

	/**
	 * The sign is computed over a map that holds only appid and the auth token; the same sign
	 * value goes into the query string and into the headers built by WeiboTokenStore.
	 */
	private void uploadAvatar(String imgPath) {
		// The loading indicator is shown before the post; AvatarUploadCallback receives the
		// result.
		showLoading();

		RequestParams params = new RequestParams();
		Map<String, Object> data1 = new HashMap<String, Object>();
		data1.put("appid", "102");
		data1.put("token", UserPreferenceStore.getAuthToken(this));
		
		params.addQueryStringParameter("appid", "102");
		params.addQueryStringParameter("token",
				UserPreferenceStore.getAuthToken(this));
		// The map does not yet hold "sign" at this point, so the signature covers only appid and
		// token.
		params.addQueryStringParameter("sign", ResponseUtil.signParams(data1));

		Map<String, String> headers;
		headers = WeiboTokenStore.createHeaders(ResponseUtil
				.signParams(data1));
		data1.put("sign", ResponseUtil.signParams(data1));
		// The image is sent as a multipart body part named "filename", with the auth values
		// carried in the query string.
		params.addBodyParameter("filename", new File(imgPath));
		HttpSender.post(ApiUrls.setUserLogoUrl, params, headers, null,
				new AvatarUploadCallback(this));
	}

	/**
	 * Resizes the day wheel to the month and year now selected; it maps the year index as
	 * currentYear - 50 + index, which matches minYear only while yearRange in showBirthdayPopup
	 * stays 50.
	 */
	void updateDayWheel(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int yearNum = currentYear - 50 + year.getCurrentItem();
		// From the 1st, so that today's day (the 31st, say) cannot roll the month over.
		calendar.set(yearNum, month.getCurrentItem(), 1);
		// Example: year index 50 in a leap year with month index 1 (February) gives maxDays 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter daysAdapter = new NumericWheelAdapter(this, 1,
				maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		day.setViewAdapter(daysAdapter);
		// Keeps the previous day when it still exists; a previous index of 30 (the 31st) becomes
		// min(29, 31) = 29, which is index 28.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Fills the city wheel with row position of secondaryData and resets it to the first item, so
	 * the selected index is valid for the new list; position must be a row index of secondaryData.
	 */
	void setupPrimaryWheel(WheelView wheel, String[][] secondaryData,
			int position) {
		// Create adapter for secondary wheel
		mAdapterCity = new ArrayWheelAdapter<String>(this,
				secondaryData[position]);
		mAdapterCity.b(18);
		wheel.setViewAdapter(mAdapterCity);
		wheel.setCurrentItem(0);
	}

	/**
	 * Does the same for the career subcategory wheel, storing its adapter for the career confirm.
	 */
	final void setupSecondaryWheel(WheelView wheel, String[][] secondaryData,
			int position) {
		// Create adapter for secondary wheel
		mAdapterCareerSubcategory = new ArrayWheelAdapter<String>(this,
				secondaryData[position]);
		mAdapterCareerSubcategory.b(18);
		wheel.setViewAdapter(mAdapterCareerSubcategory);
		wheel.setCurrentItem(0);
	}
	
	/**
	 * Must run before any popup opens, because it sets currentYear, which showBirthdayPopup uses
	 * to compute minYear.
	 */
	private void initViews(){
		setTitleText("个人资料");
		nickname_edittext = (EditText) findViewById(R.id.myinfo_edittext_nickname);
		professionEditText = (TextView) findViewById(R.id.myinfo_profession);
		sexEditText = (TextView) findViewById(R.id.myinfo_sex);
		birthdayEditText = (TextView) findViewById(R.id.myinfo_birthday);
		cityEditText = (TextView) findViewById(R.id.myinfo_city);
		qqEditText = (TextView) findViewById(R.id.myinfo_qq);
		emailEditText = (TextView) findViewById(R.id.myinfo_email);
		avatar_img = (ImageView) findViewById(R.id.avatar_img);
		save_btn = (Button) findViewById(R.id.save_btn);
		avatar_img.setOnClickListener(this);
		professionEditText.setOnClickListener(this);
		nickname_edittext.setOnClickListener(this);
		birthdayEditText.setOnClickListener(this);
		cityEditText.setOnClickListener(this);
		qqEditText.setOnClickListener(this);
		emailEditText.setOnClickListener(this);
		sexEditText.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		
		findViewById(R.id.back_btn).setOnClickListener(this);

		Calendar c = Calendar.getInstance();
		currentYear = c.get(Calendar.YEAR);
		
		// Every change to the nickname text goes through EmojiFilterWatcher.
		nickname_edittext.addTextChangedListener(new EmojiFilterWatcher(this));
	}

	/**
	 * Does nothing without a stored auth token; when online, the result is handled by
	 * ProfileLoadCallback.
	 */
	private void loadProfile() {
		if (!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this))) {
			
			if(ResponseUtil.isNetworkAvailable(this)){
				AccountTokenRequest req = new AccountTokenRequest(
						UserPreferenceStore.getAuthToken(this));
				StringRequest request = req.createRequest(this,
						ApiUrls.getProfileUrl,
						new ProfileLoadCallback(this));
				RequestQueueHolder.getRequestQueue(this).add(request);
			}else{
				String header = UserPreferenceStore.getHeader(this);
				if (!TextUtils.isEmpty(header)) {
					// The stored header value is appended to a fixed host prefix to form the
					// avatar URL; with no stored header the image view keeps whatever it already
					// shows.
					ImageLoader2.getInstance(this)
							.displayWithPlaceholder(avatar_img,
									"http://avatar-host.example" + header,
									R.drawable.default_user_head);
				}
				String nickname = UserPreferenceStore
						.getNickname(this);
				if (!TextUtils.isEmpty(nickname)) {
					nickname_edittext.setText(nickname);
				}
			}
		}
	}

	// 保存
	final void saveProfile() {
		// All values are the trimmed text shown in the fields, so gender is sent as the displayed
		// label.
		String nickname = this.nickname_edittext.getText().toString().trim();
		String gender = this.sexEditText.getText().toString().trim();
		String birthday = this.birthdayEditText.getText().toString().trim();
		String city = this.cityEditText.getText().toString().trim();
		String qq = this.qqEditText.getText().toString().trim();
		String email = this.emailEditText.getText().toString().trim();
		String career = this.professionEditText.getText().toString().trim();
		// A nickname is required, while email is optional but must pass ResponseUtil.isValidEmail
		// when present; qq is not checked.
		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.show(getApplicationContext(), "名字不能为空");
		} else if (!TextUtils.isEmpty(email)
				&& !ResponseUtil.isValidEmail(email)) {
			ToastUtil.show(getApplicationContext(), "邮箱格式不正确");
		} else {
			UpdateProfileRequest req = new UpdateProfileRequest(
					UserPreferenceStore.getAuthToken(this), nickname, gender,
					birthday, city, qq, email, "", career);
			// SubmitResultCallback receives the nickname that was submitted.
			StringRequest request = req.createRequest(this,
					ApiUrls.setProfileUrl,
					new SubmitResultCallback(this, nickname));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(
					request);
			// The loading indicator appears only after the request has been queued.
			showLoading();
		}
	}

	private void showGenderPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popview = inflater.inflate(R.layout.pop_gender, null);
		// Anchored to the bottom of myinfo_content; its three buttons are handled in onClick,
		// which sets the field text and tag or just dismisses.
		sexPop = new BottomPopupWindow(this, popview);
		sexPop.showAtLocation((View) findViewById(R.id.myinfo_content), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);

		popview.findViewById(R.id.pop_gender_button_man).setOnClickListener(
				this);
		popview.findViewById(R.id.pop_gender_button_female).setOnClickListener(
				this);
		popview.findViewById(R.id.pop_gender_button_cancel).setOnClickListener(
				this);
	}

	private void showAvatarPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popview = inflater.inflate(R.layout.pop_avatar_selector, null);
		popupWindowAvatar = new BottomPopupWindow(this, popview);
		popupWindowAvatar.showAtLocation((View) findViewById(R.id.myinfo_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popview.findViewById(R.id.btn_take_photo).setOnClickListener(this);
		popview.findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		popview.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	/**
	 * Builds the birthday picker around today's date; the same ProvinceChangedListener instance is
	 * passed to both the month and the year wheels.
	 */
	private void showBirthdayPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popview = inflater.inflate(R.layout.pop_birthday, null);
		birthdayPop = new BottomPopupWindow(this, popview);
		birthdayPop.showAtLocation((View) findViewById(R.id.myinfo_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		yearWheelView = (WheelView) popview.findViewById(R.id.pop_year);
		monthWheelView = (WheelView) popview.findViewById(R.id.pop_month);
		dayWheelView = (WheelView) popview.findViewById(R.id.pop_day);

		popview.findViewById(R.id.pop_btn_cancel).setOnClickListener(this);
		popview.findViewById(R.id.pop_btn_confirm).setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();

		final ProvinceChangedListener listener = new ProvinceChangedListener(
				this);

		int currentMonth = calendar.get(Calendar.MONTH);
		String monthLabels[] = { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
				"9月", "10月", "11月", "12月" };
		TextWheelAdapter monthsAdapter = new TextWheelAdapter(
				this, monthLabels, currentMonth);
		monthWheelView.setViewAdapter(monthsAdapter);
		monthWheelView.setCurrentItem(currentMonth);
		monthWheelView.a(listener);

		// The year wheel spans currentYear - 50 to currentYear + 50, which is 101 entries, and
		// starts at index 50, the current year; future dates can be dialled in but are rejected on
		// confirm.
		yearRange = 50;
		minYear = currentYear - yearRange;
		int maxYear = currentYear + yearRange;
		yearAdapter = new NumericWheelAdapter(this, minYear, maxYear,
				yearRange);
		yearWheelView.setViewAdapter(yearAdapter);
		yearWheelView.setCurrentItem(yearRange);
		yearWheelView.a(listener);

		// Sizes the day wheel for the current month and year before the day is chosen.
		updateDayWheel(yearWheelView, monthWheelView, dayWheelView);

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Set after updateDayWheel, which only clamps the old index; today's day always fits
		// because the month wheel shows the current month.
		dayWheelView.setCurrentItem(day - 1);
	}

	private void showRegionPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popview = inflater.inflate(R.layout.pop_region, null);
		cityPop = new BottomPopupWindow(this, popview);
		cityPop.showAtLocation((View) findViewById(R.id.myinfo_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popview.findViewById(R.id.pop_region_button_cancel)
				.setOnClickListener(this);
		popview.findViewById(R.id.pop_region_button_confirm)
				.setOnClickListener(this);

		mViewProvince = (WheelView) popview
				.findViewById(R.id.pop_region_province);
		// Province names come from R.array.Name; row i of citiesData must hold the cities of
		// province i, and there are 34 rows.
		mAdapterProvince = new StringArrayWheelAdapter(this, this,
				getResources().getStringArray(R.array.Name));
		mViewProvince.setViewAdapter(mAdapterProvince);
		mViewProvince.setCurrentItem(0);

		// 每个省份对应的城市
		String[][] citiesData = new String[][] {
				this.getResources().getStringArray(R.array.ABeiJing),
				this.getResources().getStringArray(R.array.BTianJin),
				this.getResources().getStringArray(R.array.CHeBei),
				this.getResources().getStringArray(R.array.DShanXi),
				this.getResources().getStringArray(R.array.ENeiMengGu),
				this.getResources().getStringArray(R.array.FLiaoNing),
				this.getResources().getStringArray(R.array.GJiLin),
				this.getResources().getStringArray(R.array.HHeiLongJiang),
				this.getResources().getStringArray(R.array.IShangHai),
				this.getResources().getStringArray(R.array.JJiangSu),
				this.getResources().getStringArray(R.array.KZheJiang),
				this.getResources().getStringArray(R.array.LANHui),
				this.getResources().getStringArray(R.array.MFuJian),
				this.getResources().getStringArray(R.array.NJiangXi),
				this.getResources().getStringArray(R.array.OShanDong),
				this.getResources().getStringArray(R.array.PHeNan),
				this.getResources().getStringArray(R.array.QHuBei),
				this.getResources().getStringArray(R.array.RHuNan),
				this.getResources().getStringArray(R.array.SGuangXi),
				this.getResources().getStringArray(R.array.THaiNan),
				this.getResources().getStringArray(R.array.UChongQing),
				this.getResources().getStringArray(R.array.VSiChuan),
				this.getResources().getStringArray(R.array.WGuiZhou),
				this.getResources().getStringArray(R.array.XYunNan),
				this.getResources().getStringArray(R.array.YXiZang),
				this.getResources().getStringArray(R.array.ZShanXi),
				this.getResources().getStringArray(R.array.a0GanSu),
				this.getResources().getStringArray(R.array.a1QingHai),
				this.getResources().getStringArray(R.array.a2NingXia),
				this.getResources().getStringArray(R.array.a3XinJiang),
				this.getResources().getStringArray(R.array.a4XinJiangBingTuan),
				this.getResources().getStringArray(R.array.a5TaiWan),
				this.getResources().getStringArray(R.array.a6XiangGang),
				this.getResources().getStringArray(R.array.a7AoMen) };

		mViewCity = (WheelView) popview.findViewById(R.id.pop_region_city);
		// Starts the city wheel on row 0 to match the province wheel's initial item 0.
		setupPrimaryWheel(mViewCity, citiesData, 0);

		mViewProvince
				.a(new CityChangedListener(this, citiesData));
	}

	private void showCareerPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popview = inflater.inflate(R.layout.pop_career, null);
		careerPop = new BottomPopupWindow(this, popview);
		careerPop.showAtLocation((View) findViewById(R.id.myinfo_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		popview.findViewById(R.id.pop_career_button_cancel).setOnClickListener(
				this);
		popview.findViewById(R.id.pop_career_button_confirm)
				.setOnClickListener(this);

		mViewCareerCategory = (WheelView) popview
				.findViewById(R.id.pop_career_major);
		// Career categories come from R.array.JobName; careerSubData holds 10 rows that must
		// follow the same order.
		mAdapterCareerCategory = new StringArrayWheelAdapter(this, this,
				getResources().getStringArray(R.array.JobName));
		mViewCareerCategory.setViewAdapter(mAdapterCareerCategory);
		mViewCareerCategory.setCurrentItem(0);

		// 每个行业对应的子类
		String[][] careerSubData = new String[][] {
				this.getResources().getStringArray(R.array.BAgriculture),
				this.getResources().getStringArray(R.array.BFinances),
				this.getResources().getStringArray(R.array.BJinRong),
				this.getResources().getStringArray(R.array.BCommunications),
				this.getResources().getStringArray(R.array.BTransport),
				this.getResources().getStringArray(R.array.BMedicine),
				this.getResources().getStringArray(R.array.BChemicals),
				this.getResources()
						.getStringArray(R.array.BCulturalEducation),
				this.getResources().getStringArray(R.array.BArts),
				this.getResources().getStringArray(R.array.BOthers) };

		mViewCareerSubcategory = (WheelView) popview
				.findViewById(R.id.pop_career_sub);
		// Starts the subcategory wheel on row 0 to match the category wheel's initial item 0.
		setupSecondaryWheel(mViewCareerSubcategory, careerSubData, 0);

		mViewCareerCategory
				.a(new DistrictChangedListener(this, careerSubData));
	}

	private void showExitConfirm() {
		// Dialog asking whether to save before closing; it is cancelable by touching outside, and
		// its buttons are handled by LogoutConfirmListener and ExitDialogListener, which both
		// receive the dialog.
		final Dialog dialog = new Dialog(this, R.style.Theme_SelectPicDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View convertView = inflater.inflate(R.layout.dialog_select_create_pic,
				null);
		dialog.setContentView(convertView);
		dialog.setCanceledOnTouchOutside(true);
		TextView message = (TextView) convertView
				.findViewById(R.id.dialog_message_tv);
		message.setText("个人信息已修改，是否保存后关闭本页面");

		Button ok = (Button) convertView.findViewById(R.id.dialog_btn_ok);
		ok.setClickable(true);
		ok.setOnClickListener(new LogoutConfirmListener(this, dialog));
		Button cancel = (Button) convertView.findViewById(R.id.dialog_btn_cancel);
		cancel.setClickable(true);
		cancel.setOnClickListener(new ExitDialogListener(this, dialog));
		dialog.show();
	}

	/**
	 * Returns false whenever profile is null, so back then leaves without asking.
	 */
	private boolean hasChanges() {
		boolean hasChanged = false;
		String nickname = this.nickname_edittext.getText().toString().trim();
		String gender = this.sexEditText.getText().toString().trim();
		String birthday = this.birthdayEditText.getText().toString().trim();
		String city = this.cityEditText.getText().toString().trim();
		String qq = this.qqEditText.getText().toString().trim();
		String email = this.emailEditText.getText().toString().trim();
		String career = this.professionEditText.getText().toString().trim();
		if (profile != null) {
			// A null value from the profile counts as a change, because for example
			// "".equals(null) is false even when the field is empty.
			hasChanged = !nickname.equals(profile.getNickname())
					|| !gender.equals(profile.getSex())
					|| !birthday.equals(profile.getBirthday())
					|| !city.equals(profile.getCity())
					|| !qq.equals(profile.getQq())
					|| !email.equals(profile.getEmail())
					|| !career.equals(profile.getCareer());
		}

		return hasChanged;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, and the stored paths are left as they were.
		if (resultCode == RESULT_OK) {
			tempName = "";
			switch (requestCode) {
			// picked image: crop it
			case 101:
			case 102:
				if (data != null && data.getData() != null) {
					tempName = System.currentTimeMillis() + ".png";
					// mCropPath records where the crop will be written, so that result 301 uploads
					// that file.
					mCropPath = PhotoUtil.photoDir + File.separator + tempName;
					// Crops to a 1:1 ratio with a 300 by 300 output, written into
					// PhotoUtil.photoDir under tempName.
					PhotoUtil.cropImage(this, data.getData(), 1, 1, 300, 300,
							PhotoUtil.photoDir, tempName);
					break;
				}
				Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
				break;
			// camera photo: rotate upright if needed, then crop
			case 201: {
				// When PhotoUtil reports a non-zero rotation, a rotated copy is saved under a new
				// name and that copy is cropped; otherwise the camera file itself is cropped.
				int degree = PhotoUtil.readPictureDegree(mPhotoPath);
				File file;
				if (degree != 0) {
					Toast.makeText(this, "图片处理中", Toast.LENGTH_SHORT).show();
					Bitmap bitmap = PhotoUtil.rotateBitmap(mPhotoPath, degree);
					tempName = System.currentTimeMillis() + ".png";
					String rotatedPath = PhotoUtil.photoDir + File.separator
							+ tempName;
					PhotoUtil.saveBitmap(bitmap, PhotoUtil.photoDir, tempName);
					file = new File(rotatedPath);
				} else {
					file = new File(mPhotoPath);
				}
				Uri uri = Uri.fromFile(file);
				tempName = System.currentTimeMillis() + ".png";
				mCropPath = PhotoUtil.photoDir + File.separator + tempName;
				PhotoUtil.cropImage(this, uri, 1, 1, 300, 300,
						PhotoUtil.photoDir, tempName);
				break;
			}
			// cropped image: upload as avatar
			case 301:
				// Depends on mCropPath, which onCreate restores if the activity was recreated
				// while the crop screen was open.
				uploadAvatar(mCropPath);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (hasChanges()) {
			showExitConfirm();
		} else {
			super.onBackPressed();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// Routed through onBackPressed so that the back button also gets the unsaved-changes
			// prompt.
			onBackPressed();
			break;
		case R.id.avatar_img:
			hideKeyboard();
			showAvatarPopup();
			break;
		case R.id.myinfo_sex:
			hideKeyboard();
			showGenderPopup();
			break;
		case R.id.myinfo_profession:
			hideKeyboard();
			showCareerPopup();
			break;
		case R.id.myinfo_birthday:
			hideKeyboard();
			showBirthdayPopup();
			break;
		case R.id.myinfo_city:
			hideKeyboard();
			showRegionPopup();
			break;
		case R.id.save_btn:
			saveProfile();
			break;
		case R.id.btn_pick_photo:
			// 打开相册
			PhotoUtil.openAlbum(this);
			popupWindowAvatar.dismiss();
			break;
		case R.id.btn_take_photo:
			// 启动照相机
			String avatarFn = System.currentTimeMillis() + ".png";
			mPhotoPath = PhotoUtil.photoDir + File.separator + avatarFn;
			// mPhotoPath is set before the camera starts so that result 201 can find the photo.
			PhotoUtil.openCamera(this, PhotoUtil.photoDir, avatarFn);
			popupWindowAvatar.dismiss();
			break;
		case R.id.btn_cancel:
			popupWindowAvatar.dismiss();
			break;
		case R.id.pop_gender_button_man:
			// 男
			sexEditText.setText("男");
			// The tag holds "1" for male and "0" for female; saveProfile reads only the text.
			sexEditText.setTag("1");
			sexPop.dismiss();
			break;
		case R.id.pop_gender_button_female:
			// 女
			sexEditText.setText("女");
			sexEditText.setTag("0");
			sexPop.dismiss();
			break;
		case R.id.pop_gender_button_cancel:
			sexPop.dismiss();
			break;
		case R.id.pop_btn_cancel:
			birthdayPop.dismiss();
			break;
		case R.id.pop_btn_confirm:
			// Maps wheel indexes to a calendar date; for example, index 50 plus minYear gives the
			// current year, and month index 0 becomes 1.
			selectedYear = (yearWheelView.getCurrentItem() + minYear);
			selectedMonth = (monthWheelView.getCurrentItem() + 1);
			selectedDay = (dayWheelView.getCurrentItem() + 1);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
			// The Date constructor takes the year minus 1900 and a 0-based month, hence the two
			// subtractions.
			String datetime = formatter.format(new Date(selectedYear - 1900,
					selectedMonth - 1, selectedDay));
			String nowDatetime = formatter.format(new Date());
			// A date after today keeps the popup open and shows a toast; today itself is accepted.
			if (ResponseUtil.compareDate(datetime, nowDatetime) > 0) {
				ToastUtil.show(getApplicationContext(), "请选择正确的日期");
			} else {
				birthdayEditText.setText(datetime);
				birthdayPop.dismiss();
			}
			break;
		case R.id.pop_region_button_cancel:
			cityPop.dismiss();
			break;
		case R.id.pop_region_button_confirm:
			String province = mAdapterProvince.getItemText(
					mViewProvince.getCurrentItem()).toString();
			String city = mAdapterCity.a(mViewCity.getCurrentItem())
					.toString();
			// Stored as "province city", joined with a single space.
			String region = province + " " + city;
			cityEditText.setText(region);
			cityPop.dismiss();
			break;
		case R.id.pop_career_button_cancel:
			careerPop.dismiss();
			break;
		case R.id.pop_career_button_confirm:
			String category = mAdapterCareerCategory.getItemText(
					mViewCareerCategory.getCurrentItem()).toString();
			String sub = mAdapterCareerSubcategory
					.a(mViewCareerSubcategory.getCurrentItem())
					.toString();
			// Stored as "category subcategory", in the same format as the region.
			String pf = category + " " + sub;
			professionEditText.setText(pf);
			careerPop.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_my_info);
		// Restores the paths first, because the camera or crop screen may cause this activity to
		// be recreated before onActivityResult needs them.
		if (savedInstanceState != null) {
			mPhotoPath = savedInstanceState.getString("mPhotoPath");
			mCropPath = savedInstanceState.getString("mCropPath");
		}
		initViews();
		// Runs after initViews because it writes into the views bound there.
		loadProfile();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate; both keys must match exactly.
		outState.putString("mPhotoPath", mPhotoPath);
		outState.putString("mCropPath", mCropPath);
	}
}
