package com.pribetro.wo.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import com.pribetro.wo.PribeTroApplication;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.response.BaseResponse;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reply codes, request signing and the small checks that the screens share. The code table below
 * is the one the service answers with: BaseResponse.code is one of these.
 */
public class ResponseUtil {

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_LOGIN_EXPIRED = 4;
	public static final int CODE_SERVER_BUSY = 6;
	public static final int CODE_VOICE_AUTH_REQUIRED = 7;
	public static final int CODE_PAY_PASSWORD_ERROR = 8;
	/** Wrong SMS (or captcha) code. */
	public static final int CODE_SMS_CODE_ERROR = 9;
	/** Banner list unchanged since the sent updatetime. */
	public static final int CODE_BANNER_UNCHANGED = 10;

	/** Key appended to the sorted parameters before hashing; the service holds the same key. */
	public static final String SIGN_KEY = "pribetro-wo-102";

	private static final AtomicInteger serial = new AtomicInteger();

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isSuccess(int code) {
		return code == CODE_SUCCESS;
	}

	public static boolean isLoginExpired(int code) {
		return code == CODE_LOGIN_EXPIRED;
	}

	public static boolean isServerBusy(int code) {
		return code == CODE_SERVER_BUSY;
	}

	public static boolean isVoiceAuthRequired(int code) {
		return code == CODE_VOICE_AUTH_REQUIRED;
	}

	public static boolean isPasswordError(BaseResponse response) {
		return response != null && response.getCode() == CODE_PAY_PASSWORD_ERROR;
	}

	/**
	 * MD5 (lower-case hex) of "k1=v1&k2=v2&...&key=SIGN_KEY" over the parameters sorted by name,
	 * leaving out "sign" itself; values as String.valueOf gives them.
	 */
	public static String signParams(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
			if (!"sign".equals(e.getKey())) {
				sb.append(e.getKey()).append('=').append(String.valueOf(e.getValue())).append('&');
			}
		}
		return md5(sb.append("key=").append(SIGN_KEY).toString());
	}

	/** Passwords leave the phone as their MD5 (lower-case hex). */
	public static String encrypt(String password) {
		return md5(password == null ? "" : password);
	}

	static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A serial unique per request: the time in milliseconds and a rolling counter. */
	public static String getSerialNumber() {
		return System.currentTimeMillis() + String.format("%04d", serial.incrementAndGet() % 10000);
	}

	public static String getDeviceId() {
		Context context = PribeTroApplication.getInstance();
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(id) ? new IdfaProvider(context).getIdfa() : id;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}

	/** Eleven digits in a Chinese mobile format: 1, then 3-9, then nine digits. */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** A mobile number in a segment of China Unicom, China Mobile or China Telecom. */
	public static boolean isSupportedNumber(String phone) {
		return phone != null && phone.matches("1(3\\d|4[579]|5[0-35-9]|66|7[35-8]|8\\d|9[189])\\d{8}");
	}

	public static boolean isNumeric(String s) {
		return s != null && s.matches("\\d+");
	}

	/** The stored operator name as 0 China Unicom, 1 China Mobile, 2 China Telecom, -1 other. */
	public static int parseOperatorType(String operators) {
		if (TextUtils.isEmpty(operators)) {
			return -1;
		}
		return operators.contains("联通") ? 0 : operators.contains("移动") ? 1 : operators.contains("电信") ? 2 : -1;
	}

	/** A phone shown in place of a name: the middle four digits hidden. */
	public static String formatPhone(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Compares two yyyy-MM-dd dates: above 0 when the first is later. */
	public static int compareDate(String date1, String date2) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return format.parse(date1).compareTo(format.parse(date2));
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Puts the account last in KEY_ACCOUNT_LIST ("|"-joined) with its password at the same index
	 * of KEY_CODE_LIST ("#_#"-joined); an earlier entry of the same account is dropped. An empty
	 * account (remember-password off) clears both lists: the readers' split drops an empty last entry.
	 */
	public static void saveAccount(Context context, String phone, String password) {
		if (TextUtils.isEmpty(phone)) {
			SharedPreferencesHelper.putString(context, Field.KEY_ACCOUNT_LIST, "");
			SharedPreferencesHelper.putString(context, Field.KEY_CODE_LIST, "");
			return;
		}
		List<String> phones = readList(context, Field.KEY_ACCOUNT_LIST, "[|]");
		List<String> passwords = readList(context, Field.KEY_CODE_LIST, "#_#");
		int index = phones.indexOf(phone);
		if (index >= 0) {
			phones.remove(index);
			if (index < passwords.size()) {
				passwords.remove(index);
			}
		}
		while (passwords.size() < phones.size()) {
			passwords.add("");
		}
		phones.add(phone);
		passwords.add(password);
		SharedPreferencesHelper.putString(context, Field.KEY_ACCOUNT_LIST, TextUtils.join("|", phones));
		SharedPreferencesHelper.putString(context, Field.KEY_CODE_LIST, TextUtils.join("#_#", passwords.subList(0, phones.size())));
	}

	/** Replaces the saved password of an account already in KEY_ACCOUNT_LIST. */
	public static void savePassword(Context context, String phone, String password) {
		List<String> phones = readList(context, Field.KEY_ACCOUNT_LIST, "[|]");
		List<String> passwords = readList(context, Field.KEY_CODE_LIST, "#_#");
		int index = phones.indexOf(phone);
		if (TextUtils.isEmpty(phone) || index < 0) {
			return;
		}
		while (passwords.size() < phones.size()) {
			passwords.add("");
		}
		passwords.set(index, password);
		SharedPreferencesHelper.putString(context, Field.KEY_CODE_LIST, TextUtils.join("#_#", passwords.subList(0, phones.size())));
	}

	private static List<String> readList(Context context, Field field, String separator) {
		String stored = SharedPreferencesHelper.getString(context, field, "");
		return TextUtils.isEmpty(stored) ? new ArrayList<String>()
				: new ArrayList<String>(Arrays.asList(stored.split(separator, -1)));
	}
}
