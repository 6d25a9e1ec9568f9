package com.pribetro.wo.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ShareUtil;
import com.pribetro.wo.util.LogUtil;
import com.pribetro.wo.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The loaded address, including the token parameter; this is why it is logged through
	 * withoutQuery.
	 */
	private String url;

	private WebView webView;

	/**
	 * Kept between taps so that a second tap on the share button closes the open popup.
	 */
	private PopupWindow popupWindow;

	TextView titleView;

	ProgressDialog progressDialog;

	/**
	 * Read between chunk writes in saveStreamToSdCard; setting it to true stops the copy before
	 * the next chunk is written, leaving a partly written file.
	 */
	boolean cancelDownload = false;

	private String title;

	/**
	 * The token last added to url; onResume compares the stored token against it to decide whether
	 * to reload.
	 */
	private String token = null;

	/**
	 * Comes from the "share" extra. It decides whether the home button opens the share popup and
	 * whether apptag=android is added to the URL.
	 */
	boolean share = false;

	ClipboardManager clipboardManager;

	private ImageView shareIcon;

	/**
	 * Red-pack mode replaces the default share title, text, link, icon and image in onCreate, and
	 * keeps onHomeClick from replacing shareUrl with the page address.
	 */
	private boolean isRedPack = false;
	private String shareTitle = "流量银行";
	private String shareDesc = "";
	private String shareUrl = "";
	private int shareImageRes = R.drawable.share_icon;
	private String shareImageUrl = "http://app-host.example/public/upres/20150921180014.png";

	/**
	 * EarnFlowActivity.handleUrl gets the URL first. When it reports the URL as handled, the
	 * calling activity is finished and true is returned so the caller stops its own handling.
	 */
	public static boolean openEarnFlowAndFinish(BaseActivity activity,
			String url) {
		if (EarnFlowActivity.handleUrl(url, activity)) {
			activity.finish();
			return true;
		}

		return false;
	}

	boolean handleShareScheme(String url) {
		try {
			url = URLDecoder.decode(url, "UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (url.startsWith("app://sharetoqqfriend?")) {
			String desc = url
					.substring(url.indexOf("desc=") + 5, url.indexOf("&linkurl="));
			String linkUrl = url.substring(url.indexOf("&linkurl=") + 9,
					url.length());
			ShareUtil.shareToQQ(WebViewActivity.this, shareImageRes, shareTitle, desc,
					linkUrl, shareImageUrl);
			return true;
		}
		if (url.startsWith("app://sharetoqqspace?")) {
			String desc = url
					.substring(url.indexOf("desc=") + 5, url.indexOf("&linkurl="));
			String linkUrl = url.substring(url.indexOf("&linkurl=") + 9,
					url.length());
			ShareUtil.shareToQZone(WebViewActivity.this, shareImageRes, shareTitle, desc,
					linkUrl, shareImageUrl);
			return true;
		}
		if (url.startsWith("app://sharetowxfriend?")) {
			String desc = url
					.substring(url.indexOf("desc=") + 5, url.indexOf("&linkurl="));
			String linkUrl = url.substring(url.indexOf("&linkurl=") + 9,
					url.length());
			ShareUtil.shareToWeChat(WebViewActivity.this, shareImageRes, shareTitle, desc,
					linkUrl, shareImageUrl);
			return true;
		}
		if (url.startsWith("app://sharetowxcircle?")) {
			String desc = url
					.substring(url.indexOf("desc=") + 5, url.indexOf("&linkurl="));
			String linkUrl = url.substring(url.indexOf("&linkurl=") + 9,
					url.length());
			ShareUtil.shareToWeChatTimeline(WebViewActivity.this, shareImageRes, shareTitle, desc,
					linkUrl, shareImageUrl);
			return true;
		}
		if (url.startsWith("app://sharetosina?")) {
			String desc = url
					.substring(url.indexOf("desc=") + 5, url.indexOf("&linkurl="));
			String linkUrl = url.substring(url.indexOf("&linkurl=") + 9,
					url.length());
			ShareUtil.shareToSinaWeibo(WebViewActivity.this, shareImageRes, shareTitle, desc,
					linkUrl, shareImageUrl);
			return true;
		}
		return false;
	}

	private String getMimeType(File f) {
		String type = "";
		String fName = f.getName();
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();
		if (end.equals("pdf")) {
			type = "application/pdf";
		} else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio/*";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video/*";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image/*";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else if (end.equals("pptx") || end.equals("ppt")) {
			type = "application/vnd.ms-powerpoint";
		} else if (end.equals("docx") || end.equals("doc")) {
			type = "application/vnd.ms-word";
		} else if (end.equals("xlsx") || end.equals("xls")) {
			type = "application/vnd.ms-excel";
		} else {
			type = "*/*";
		}
		return type;
	}

	/**
	 * Only one dialog exists at a time: while progressDialog is non-null, later calls do nothing.
	 * Back and outside touches cannot cancel it, so it stays until it is dismissed, for example by
	 * hideDownloadDialog.
	 */
	final void showDownloadDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("正在下载 ，请等待...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnDismissListener(new WebDialogDismissListener(
					this));
			progressDialog
					.setOnCancelListener(new WebDialogCancelListener(this));
			progressDialog.show();
		}
	}

	final void hideDownloadDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference lets showDownloadDialog build a fresh dialog next time, and
			// stops saveStreamToSdCard from updating a dismissed one.
			progressDialog = null;
		}
	}

	/**
	 * Builds a view intent with a file Uri and the type from getMimeType; FLAG_ACTIVITY_NEW_TASK
	 * lets it also be started from a non-activity context.
	 */
	public Intent createOpenFileIntent(File file) {
		Uri uri = Uri.fromFile(file);
		String type = getMimeType(file);
		Log.i("tag", "type=" + type);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, type);
		return intent;
	}

	public void showSharePopup(final Context context, String title,
			String desc, String url) {
		// Calling this while the popup is showing closes it, so the share button toggles the
		// popup. The rows use this activity as their listener, and onClick reads shareTitle,
		// shareDesc and shareUrl when a row is tapped.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.layout_share, null, false);
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			// The background drawable together with outside-touchable lets a touch outside the
			// popup close it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(2131099653);

			View layoutSinaWeibo = view.findViewById(R.id.layoutSinaWeibo);
			View layoutEmail = view.findViewById(R.id.layoutEmail);
			View layoutQqSpace = view.findViewById(R.id.layoutQqSpace);
			View layoutQqFriend = view.findViewById(R.id.layoutQqFriend);
			View layoutWeChatFriend = view
					.findViewById(R.id.layoutWeChatFriend);
			View layoutWeChatCircle = view
					.findViewById(R.id.layoutWeChatCircle);
			View layoutCopyUrl = view.findViewById(R.id.layoutCopyUrl);
			View layoutInvite = view.findViewById(R.id.layoutInvite);
			View layoutCancel = view.findViewById(R.id.layoutCancel);
			layoutSinaWeibo.setOnClickListener(this);
			layoutEmail.setOnClickListener(this);
			layoutQqSpace.setOnClickListener(this);
			layoutQqFriend.setOnClickListener(this);
			layoutWeChatFriend.setOnClickListener(this);
			layoutWeChatCircle.setOnClickListener(this);
			layoutCopyUrl.setOnClickListener(this);
			layoutCancel.setOnClickListener(this);
			layoutInvite.setOnClickListener(this);

			// The title view only supplies the window to attach to; the popup sits at the bottom
			// edge.
			popupWindow.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Copies the stream in 2048-byte chunks into a file at the external storage root, showing the
	 * running byte total in the progress dialog; after three full reads it shows 6144. When
	 * storage is not mounted it only logs. I/O errors are printed, and the input stream is not
	 * closed here.
	 */
	public void saveStreamToSdCard(String filename, InputStream inputStream) {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			File dir = Environment.getExternalStorageDirectory();
			File file = new File(dir, filename);
			FileOutputStream fos = null;
			int totalSize = 0;
			try {
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[2048];
				int length = 0;
				while ((length = inputStream.read(buffer)) != -1) {

					// The check comes before the write, so a cancel discards the chunk just read.
					if (cancelDownload) {
						break;
					}

					fos.write(buffer, 0, length);
					totalSize += length;

					if (progressDialog != null) {
						progressDialog.setProgress(totalSize);
					}
				}
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Log.i("tag", "NO SDCard.");
		}
	}

	public void onBackClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// When the title equals the home_share string, back starts the home screen with an
		// animation instead of the default back handling.
		if (getString(R.string.home_share).equals(title)) {
			Intent intent = new Intent(this, HomeFragmentActivity.class);
			startActivityWithAnim(intent, 1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Each row uses the share fields as they stand at tap time, which onHomeClick sets just
		// before opening the popup.
		switch (v.getId()) {
		case R.id.layoutWeChatFriend:
			ShareUtil.shareToWeChat(WebViewActivity.this, shareImageRes, shareTitle, shareDesc,
					shareUrl, shareImageUrl);
			break;

		case R.id.layoutWeChatCircle:
			ShareUtil.shareToWeChatTimeline(WebViewActivity.this, shareImageRes, shareTitle, shareDesc,
					shareUrl, shareImageUrl);
			break;
		case R.id.layoutQqFriend:
			ShareUtil.shareToQQ(WebViewActivity.this, shareImageRes, shareTitle, shareDesc,
					shareUrl, shareImageUrl);
			break;
		case R.id.layoutQqSpace:
			ShareUtil.shareToQZone(WebViewActivity.this, shareImageRes, shareTitle, shareDesc,
					shareUrl, shareImageUrl);
			break;
		case R.id.layoutSinaWeibo:
			ShareUtil.shareToSinaWeibo(WebViewActivity.this, shareImageRes, shareTitle, shareDesc,
					shareUrl, shareImageUrl);
			break;
		case R.id.layoutCopyUrl:
			// This uses the content clipboard service, not the text one kept in clipboardManager.
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText(null, shareUrl));
			ToastUtil.show(this, "链接已复制到粘贴板");
			break;
		case R.id.layoutEmail:
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
			email.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			email.putExtra(Intent.EXTRA_TEXT, shareDesc + shareUrl);
			email.setType("plain/text");
			startActivity(Intent.createChooser(email, "Mail Chooser"));
			break;
		case R.id.layoutInvite:
			Intent intent = new Intent(WebViewActivity.this,
					InviteFriendActivity.class);
			// The invite screen gets the text and link joined with no separator, with share_type
			// 1.
			String desc = shareDesc + shareUrl;
			intent.putExtra("share_content", desc);
			intent.putExtra("share_type", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
		// The popup is closed after every tap, including cancel and ids not matched above.
		popupWindow.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		titleView = (TextView) findViewById(R.id.title);
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
		// In share mode the right title button gets the home icon, and onHomeClick opens the share
		// popup instead of going home.
		share = getIntent().getBooleanExtra("share", false);
		if (share) {
			clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			shareIcon = (ImageView) findViewById(R.id.homeBtn);
			shareIcon.setImageResource(R.drawable.icon_home);
		}
		// shareDesc comes from the share_content extra and may be null; red-pack mode overrides
		// it.
		shareDesc = getIntent().getStringExtra("share_content");
		isRedPack = getIntent().getBooleanExtra("is_red_pack", false);
		if (isRedPack) {
			shareTitle = "流量红包";
			shareDesc = "我给你发了一个红包，赶快去拆！祝：恭喜发财，大吉大利！";
			shareUrl = getIntent().getStringExtra("url");
			shareImageRes = R.drawable.red_pack_icon;
			shareImageUrl = "http://app-host.example/images/share_default.jpg";
		}
		// The chat view is hidden only when rightbtn_hide is 1; any other value, or a missing
		// extra, leaves it shown.
		if (getIntent().getIntExtra("rightbtn_hide", 0) == 1) {
			findViewById(R.id.chat).setVisibility(View.GONE);
		}

		String color = getIntent().getStringExtra("color");
		// The color extra is hex without '#', so "ff0000" becomes #ff0000 for the title
		// background. A value that is not a valid color makes Color.parseColor throw.
		if (!TextUtils.isEmpty(color)) {
			int jc = getResources().getColor(R.color.jc);
			findViewById(R.id.title_bg).setBackgroundColor(
					Color.parseColor("#" + color));
		}

		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		// JavaScript must be enabled for pages to reach the object registered below as
		// imagelistner.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("utf-8");

		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);

		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebChromeClient(new WebTitleChromeClient(this));
		webView.addJavascriptInterface(new WebViewActivityHolder(this, this),
				"imagelistner");

		url = getIntent().getStringExtra("url");

		token = UserPreferenceStore.getAuthToken(this);
		if (token != null) {
			if (url.contains("?")) {
				url += "&token=" + token;
			} else {
				url += "?token=" + token;
			}
			if (share) {
				url += "&apptag=android";
			}
		}
		LogUtil.log((Object) "xdebug", (Object) withoutQuery(url));
		webView.loadUrl(url);

	}

	// Drops the query part so that the token is not written to the log.
	private static String withoutQuery(String link) {
		if (link == null) {
			return null;
		}
		int queryStart = link.indexOf('?');
		return queryStart >= 0 ? link.substring(0, queryStart) : link;
	}

	// Removes the token query parameter from the link.
	private static String stripToken(String link) {
		// The first pattern removes token=value and one following '&'; the second removes a '?' or
		// '&' left before '#' or the end. So a?token=T&b=1 gives a?b=1, a?b=1&token=T gives a?b=1,
		// and a?token=T gives a.
		if (link == null) {
			return null;
		}
		return link.replaceAll("(?<=[?&])token=[^&#]*&?", "")
				.replaceAll("[?&](?=#|$)", "");
	}

	/**
	 * In share mode the popup opens; outside red-pack mode, shareUrl is first set to the current
	 * page address with its token removed. Otherwise the home screen is started and onBackPressed
	 * runs, which closes this screen or, for the home_share title, starts the home screen again.
	 */
	public void onHomeClick(View v) {
		if (share) {
			if (!isRedPack) {
				shareUrl = stripToken(webView.getUrl());
			}
			this.showSharePopup(this, shareTitle, shareDesc, shareUrl);

			com.umeng.analytics.c.a(this, "fenxiang", "分享_Webview");
		} else {
			startActivity(new Intent(this, HomeFragmentActivity.class));
			onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first steps through the web view's history and only leaves the screen once there is
		// no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回webView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// When the stored token differs from the one in the URL, the old token is removed and the
		// new one appended before reloading, so p?token=A&apptag=android becomes
		// p?apptag=android&token=B. A null token or an unchanged one leaves the page alone.
		super.onResume();

		// update token:
		String newToken = UserPreferenceStore.getAuthToken(this);
		if (newToken != null && !newToken.equals(token)) {
			token = newToken;
			url = stripToken(url);
			if (url.contains("?")) {
				url += "&token=" + newToken;
			} else {
				url += "?token=" + newToken;
			}
			LogUtil.log((Object) "xdebug", (Object) ("onResume : " + withoutQuery(url)));
			webView.loadUrl(url);
		}
	}

}
