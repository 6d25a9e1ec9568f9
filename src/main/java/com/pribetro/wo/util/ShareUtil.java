/*
 * Builds a plain-text share intent holding a subject and the text followed by a space and the
 * link. The intent goes either to a named activity or to any matching activity in one package.
 * Every method goes through start, which adds NEW_TASK and shows a toast when nothing can take the
 * intent. shareSms uses the SMS composer instead of a send intent.
 */
package com.pribetro.wo.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a title, text and link through the platform's share intent, addressed to the app that
 * each method names. The picture arguments (a drawable id and an image URL) go with the text share
 * unused.
 */
public class ShareUtil {

	public static void shareToWeChat(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		// Names an exact activity class, so the share only works when the target app still has
		// that class.
		share(context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", title, text, url);
	}

	public static void shareToWeChatTimeline(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		share(context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", title, text, url);
	}

	public static void shareToQQ(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		// Only the package is set, so the system picks the activity in that package that accepts
		// text/plain ACTION_SEND.
		share(context, "com.tencent.mobileqq", null, title, text, url);
	}

	public static void shareToQZone(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		share(context, "com.qzone", null, title, text, url);
	}

	public static void shareToSinaWeibo(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		share(context, "com.sina.weibo", null, title, text, url);
	}

	public static void shareToTencentWeibo(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		share(context, "com.tencent.WBlog", null, title, text, url);
	}

	/** Opens the SMS composer with the text and link. */
	public static void shareSms(Context context, int imageRes, String title, String text, String url, String imageUrl) {
		// The "smsto:" address has no number, so the user picks the recipient in the composer.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text + " " + url);
		start(context, intent);
	}

	private static void share(Context context, String packageName, String className, String title, String text, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// This is string concatenation, so a null text or link shows up as "null" in the shared
		// text.
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		if (className != null) {
			intent.setComponent(new ComponentName(packageName, className));
		} else {
			intent.setPackage(packageName);
		}
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		// NEW_TASK is needed when the context is not an activity, such as the application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// ActivityNotFoundException is thrown when the target app is not installed or the
			// named component does not exist. The user then sees a toast instead of a crash.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.show(context, "未安装该应用");
		}
	}
}
