/*
 * Shows a summary of the user's total earnings. It loads the stored avatar through ImageLoader2
 * with a default placeholder, shows today's date, and shows the friend and coin counts from
 * UserPreferenceStore, each followed by a small unit label. No data request is sent; each figure
 * comes from stored preferences. The share button's listener leads to onShareClick, which toggles
 * a bottom share popup and logs an analytics event. The popup buttons return to onClick, which
 * shares this screen's own title, text and uid-based link, uses only the icon URL from
 * SocialActivity, and then dismisses the popup.
 */
package com.pribetro.wo.activity.social;

import android.view.ViewGroup.LayoutParams;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.InviteFriendActivity;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ShareUtil;
import com.pribetro.wo.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TotalEarningsActivity extends BaseActivity implements View.OnClickListener{
	private ImageView avatarView;
	private TextView dateText;
	private PopupWindow sharePopup;
	private String shareUrl;
    private String shareTitle = "流量银行";
    private String shareContent = "流量圈－赚流量的利器，一起来赚流量吧～";
	private Handler handler = new TotalEarningsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_total_earnings);
		setTitleText("总收益");
		initViews();
		loadShareUrl(0);
	}
	
	/**
	 * Builds the fixed share link from the uid stored at the time of the call.
	 */
	private void loadShareUrl(int i){
		shareUrl = "http://service.example/llq/fenxiang?uid="+UserPreferenceStore.getUid(this);
	}
	
	private void initViews(){
		avatarView = (ImageView)findViewById(R.id.avatarImageView);
		String avatarfilePath = UserPreferenceStore.getHeader(this);
		// With no stored avatar path, no load starts and the view keeps its layout image.
		// Otherwise the stored path is appended as is to the fixed host string.
		if (!TextUtils.isEmpty(avatarfilePath)){
			ImageLoader2.getInstance(this).displayWithPlaceholder(avatarView, "http://service.example"+avatarfilePath, R.drawable.bg_social_default_avatar);
		}
		dateText = (TextView)findViewById(R.id.dateText);
		Date now = Calendar.getInstance().getTime();
		// Locale.ROOT keeps the digits the same on every device. SimpleDateFormat treats only
		// ASCII letters as pattern letters, so the year, month and day marks appear as literal
		// text. Month and day are zero-padded to two digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+"年"+"MM"+"月"+"dd"+"日", Locale.ROOT);
		dateText.setText(sdf.format(now));
		((TextView)findViewById(R.id.friendCountText)).setText(Html.fromHtml(UserPreferenceStore.getRecommendTotalNum(this)+"<font><small><small>人</small></small></font>"));
		((TextView)findViewById(R.id.coinCountText)).setText(Html.fromHtml(UserPreferenceStore.getTotalEarnings(this)+"<font><small><small>流量币</small></small></font>"));
		// The share button's listener object holds this activity and is attached only after the
		// texts are filled.
		findViewById(R.id.shareButton).setOnClickListener(new TotalEarningsClickListener(this));
	}
	
	/**
	 * Logs the share event under this screen's own label on every tap, whether the popup opens or
	 * closes.
	 */
	final void onShareClick() {
		toggleSharePopup();
		MobclickAgent.onEvent(this, "fenxiang", "分享_总收益");
	}
	
	/**
	 * Builds a new focusable popup each time one opens, rather than reusing the old one. The
	 * background drawable lets a touch outside the popup dismiss it.
	 */
	public void toggleSharePopup() {
		if (sharePopup != null && sharePopup.isShowing())
			sharePopup.dismiss();
		else {
			View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_dialog_share, null, false);
			sharePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			sharePopup.setOutsideTouchable(true);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setAnimationStyle(R.style.PopupAnimation);
			View sinaWeibo = contentView.findViewById(R.id.share_sinaWeibo);
			View email = contentView.findViewById(R.id.share_email);
			View tencentWeibo = contentView.findViewById(R.id.share_tencentWeibo);
			View weixinFriend = contentView.findViewById(R.id.share_weixinFriend);
			View weixinDesc = contentView.findViewById(R.id.share_weixinDesc);
			View smsButton = contentView.findViewById(R.id.share_dwz);
			View copyLink = contentView.findViewById(R.id.share_copyLink);
			View contactsButton = contentView.findViewById(R.id.share_code);
			View cancelButton = contentView.findViewById(R.id.share_txf);
			sinaWeibo.setOnClickListener(this);
			email.setOnClickListener(this);
			tencentWeibo.setOnClickListener(this);
			weixinFriend.setOnClickListener(this);
			weixinDesc.setOnClickListener(this);
			smsButton.setOnClickListener(this);
			copyLink.setOnClickListener(this);
			// The cancel button has no case in onClick, so a tap on it only reaches the final
			// dismiss.
			cancelButton.setOnClickListener(this);
			contactsButton.setOnClickListener(this);
			sharePopup.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Every click ends with sharePopup.dismiss(). This listener is attached only to popup views,
	 * so the popup exists whenever this runs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_sinaWeibo:
			// Each share target gets the share_logo drawable and SocialActivity's static icon URL,
			// so changing that static changes the icon here as well.
			ShareUtil.shareToSinaWeibo(this, R.drawable.share_logo, shareTitle, shareContent, shareUrl, SocialActivity.shareIconUrl);
			break;
		case R.id.share_email:
			// The mail body is shareContent with the link joined directly on, and the recipient
			// list holds one empty string.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
			i.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			i.putExtra(Intent.EXTRA_TEXT, shareContent + shareUrl);
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Mail Chooser"));
			break;
		case R.id.share_tencentWeibo:
			ShareUtil.shareToTencentWeibo(this, R.drawable.share_logo, shareTitle, shareContent, shareUrl, SocialActivity.shareIconUrl);
			break;
		case R.id.share_weixinFriend:
			ShareUtil.shareToWeChat(this, R.drawable.share_logo, shareTitle, shareContent, shareUrl, SocialActivity.shareIconUrl);
			break;
		case R.id.share_weixinDesc:
			ShareUtil.shareToWeChatTimeline(this, R.drawable.share_logo, shareTitle, shareContent, shareUrl, SocialActivity.shareIconUrl);
			break;
		case R.id.share_dwz:
			ShareUtil.shareSms(this, R.drawable.share_logo, shareTitle, shareContent, shareUrl, SocialActivity.shareIconUrl);
			break;
		case R.id.share_code:
			// The invite screen gets the same combined text and link, with share_type 2.
			Intent inviteIntent = new Intent(this, InviteFriendActivity.class);
			inviteIntent.putExtra("share_content", shareContent + shareUrl);
			inviteIntent.putExtra("share_type", 2);
			startActivity(inviteIntent);
			break;
		case R.id.share_copyLink:
			// Only the link is copied, with a null clip label, and a toast confirms it.
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, shareUrl);
			cm.setPrimaryClip(clip);
			ToastUtil.show(this, "链接已复制到粘贴板");
			break;
		}
		sharePopup.dismiss();
	}
}
