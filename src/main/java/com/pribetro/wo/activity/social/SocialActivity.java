/*
 * Runs the social circle screen, which has three parts: a pull-to-refresh list with
 * SocialHeaderAdapter, header statistics read from UserPreferenceStore, and a share popup. Screen
 * data comes from ScreenInitRequest, which carries the auth token and the screen width and height,
 * sent to the circle main URL. requestSocialData answers through SocialMainDataCallback and
 * refreshData through SocialMainRefreshCallback. Both skip the request while the stored
 * server-busy flag is 1 and the last stored update is under five minutes old. onRestart and pull
 * refresh both go through refreshData. Popup buttons route back to onClick, which shares the
 * static title, text and icon with the uid-based link and then dismisses the popup.
 */
package com.pribetro.wo.activity.social;

import android.view.ViewGroup.LayoutParams;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.InviteFriendActivity;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ScreenInitRequest;
import com.pribetro.wo.util.ShareUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.CustomMiniProgressBar;
import com.pribetro.wo.widget.MyPagerGalleryView;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;
import com.umeng.analytics.MobclickAgent;

public class SocialActivity extends BaseActivity implements View.OnClickListener,
		XListViewCallback {
    /**
     * These fields are static and not final. TotalEarningsActivity reads shareIconUrl from here,
     * so any assignment changes it for both screens.
     */
    public static String shareTitle = "流量银行";
    public static String shareText = "加入流量圈，从此流量不用愁！";
    public static String shareIconUrl = "http://service.example/images/icon_main_social.png";
    protected TextView titleView;
	TextView friendText;
	TextView balanceText;
	CustomMiniProgressBar totalProgressBar;
	CustomMiniProgressBar friendProgressBar;
	CustomMiniProgressBar coinProgressBar;
	XListView listView;
	RelativeLayout inviteLayout;
	RelativeLayout earningsLayout;
	RelativeLayout messageLayout;
	RelativeLayout headerLayout;
	private SocialHeaderAdapter adapter;
	MyPagerGalleryView galleryView;
	LinearLayout dotsLayout;
	String[] bannerUrls;
	String recommenderName;
	String recommenderPhone;
	int totalCount;
	int friendCount;
	int indirectCount;
	private PopupWindow sharePopup;
	private String shareUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social);
		setTitleRes(R.string.social_title);
		setRightBackground(R.drawable.social_share_bg);
		// The link is built once, with the uid read at creation. A later uid change is not seen
		// until the activity is created again.
		shareUrl = "http://service.example/llq/jiaru?uid="
				+ UserPreferenceStore.getUid(this);
		adapter = new SocialHeaderAdapter<Object>(this,this,null);
        listView = (XListView)findViewById(R.id.list_social);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
	}
	
    @Override
	protected void onRestart() {
		super.onRestart();
		refreshData();
	}
    
    /**
     * headerLayout, the three layouts and titleView must already be assigned, since each one is
     * dereferenced here. The header height is set to half the screen width, for example 360 on a
     * 720-pixel-wide screen, by changing its existing LayoutParams in place.
     */
    final void initViews(){
        LinearLayout.LayoutParams pams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        pams.height = WelcomeActivity.getScreenWidth((Activity) this) / 2;
		// rightButton is looked up in the activity layout, while the other targets are fields.
		// Each gets its own listener object that holds this activity.
		findViewById(R.id.rightButton).setOnClickListener(new SocialMainClickListener(this));
		inviteLayout.setOnClickListener(new OpenTotalEarningsListener(this));
		earningsLayout.setOnClickListener(new OpenYesterdayEarningsListener(this));
		messageLayout.setOnClickListener(new OpenRecommendFriendsListener(this));
		setBottomButtonListener(new OpenQuestionWebListener(this));
		titleView.setOnClickListener(new OpenHelpWebListener(this));
	}
    
    /**
     * Fills the header from values saved in UserPreferenceStore, not from a response, so it shows
     * whatever was last stored. totalCount is direct plus indirect friends, for example 4 + 6 =
     * 10. All three bars get that total as their first argument and differ by the last argument:
     * 0, 1 and 2.
     */
    final void refreshUserStats() {
		galleryView.init(this, null, R.drawable.bg_social_banner, 3000, dotsLayout,
				 R.drawable.ic_dot_nor, R.drawable.ic_dot_sel, null, null);
		balanceText.setText(UserPreferenceStore.getTotalEarnings(this)+"");
		recommenderPhone = UserPreferenceStore.getRecommendFriendPhone(SocialActivity.this);
		friendCount = UserPreferenceStore.getRecommendTotalNum(SocialActivity.this);
		// Html.fromHtml puts a black unit mark after the count, and the two nested small tags
		// shrink it by two steps.
		friendText.setText(Html.fromHtml(friendCount+"<font color=\"#000000\"><small><small>人</small></small></font>"));
		indirectCount = UserPreferenceStore.getRecommendIndirectNum(SocialActivity.this);
		totalCount = friendCount + indirectCount;
		totalProgressBar.setValue(totalCount, totalCount, 0);
		friendProgressBar.setValue(totalCount, friendCount, 1);
		coinProgressBar.setValue(totalCount, indirectCount, 2);
	}
    
	/**
	 * Unlike refreshData, this method never touches the pull header, and it sends nothing when the
	 * network is unavailable.
	 */
	final void requestSocialData() {
		if (ResponseUtil.isNetworkAvailable(this)) {
			// while the server is busy, skip requests made within 5 minutes of the last update
			if (SharedPreferencesHelper.getInt(
					this,
					SharedPreferencesHelper.Field.KEY_SERVER_BUSY, 0) == 1) {
				long lasttime = SharedPreferencesHelper.getLong(
						this,
						SharedPreferencesHelper.Field.KEY_SOCIAL_UPDATA_LASTTIME, 0L);
				// 1000*60*5 is 300000 ms. A last update 180000 ms ago returns here, while one
				// 360000 ms ago falls through to the request. A stored time of 0 always passes.
				if (System.currentTimeMillis() - lasttime < 1000*60*5) {
					return;
				}
			}
			ScreenInitRequest screenInitRequest = new ScreenInitRequest(this,
					UserPreferenceStore.getAuthToken(this), WelcomeActivity.getScreenWidth((Activity) this), WelcomeActivity.getScreenHeight(this));
			// SocialMainDataCallback handles the answer. refreshData sends the same request to the
			// same URL but uses the refresh callback.
			StringRequest request = screenInitRequest.createRequest(this,ApiUrls.getCircleMainUrl,new SocialMainDataCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
		}
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
		refreshData();
	}

	@Override
	public void onLoadMore() {
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// onRestart also arrives here, so stopRefresh can run when no pull is in progress.
		// Offline, the else branch ends the pull header.
		if (ResponseUtil.isNetworkAvailable(this)){
			// while the server is busy, skip requests made within 5 minutes of the last update
			if (SharedPreferencesHelper.getInt(
					this,
					SharedPreferencesHelper.Field.KEY_SERVER_BUSY, 0) == 1) {
				long lasttime = SharedPreferencesHelper.getLong(
						this,
						SharedPreferencesHelper.Field.KEY_SOCIAL_UPDATA_LASTTIME, 0L);
				if (System.currentTimeMillis() - lasttime < 1000*60*5) {
					// Every path that sends no request ends the pull refresh started in
					// onRefresh here.
					listView.stopRefresh();
					return;
				}
			}
			ScreenInitRequest screenInitRequest = new ScreenInitRequest(this,
					UserPreferenceStore.getAuthToken(this), WelcomeActivity.getScreenWidth((Activity) this), WelcomeActivity.getScreenHeight(this));
			// On this path, where a request is sent, the method does not stop the refresh itself.
			// The response goes to SocialMainRefreshCallback, which is built with this activity.
			StringRequest request = screenInitRequest.createRequest(this,ApiUrls.getCircleMainUrl,new SocialMainRefreshCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
		} else
		    listView.stopRefresh();
	}
	
	/**
	 * Acts as a toggle: a showing popup is dismissed, and otherwise a new PopupWindow is inflated
	 * each time instead of being reused. The popup is focusable and full width, and it is placed
	 * at the bottom of rootLayout. The non-null background drawable is what lets outside touches
	 * dismiss a PopupWindow on older platform versions.
	 */
	public void toggleSharePopup() {
		if (null != sharePopup && sharePopup.isShowing())
			sharePopup.dismiss();
		else {
			View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popup_dialog_share, null, false);
			sharePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			sharePopup.setOutsideTouchable(true);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setAnimationStyle(R.style.PopupAnimation);
			View sinaWeibo = contentView.findViewById(R.id.share_sinaWeibo);
			View email = contentView.findViewById(R.id.share_email);
			View tencentWeibo = contentView
					.findViewById(R.id.share_tencentWeibo);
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
			// The cancel button gets the same listener. Its id has no case in onClick, so a tap on
			// it only reaches the final dismiss.
			cancelButton.setOnClickListener(this);
			contactsButton.setOnClickListener(this);
			sharePopup.showAtLocation((View) findViewById(R.id.rootLayout),
					Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Every click, matched or not, ends with sharePopup.dismiss(). In this class the listener is
	 * attached only to popup views, so the popup has been created whenever this runs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_sinaWeibo:
			// Each share target gets the same title, text, link and icon URL. The integer before
			// them is passed unchanged.
			ShareUtil.shareToSinaWeibo(this, 2130837653, shareTitle, shareText, shareUrl, shareIconUrl);
			break;
		case R.id.share_email:
			// The mail intent has one empty recipient, and its body is the text with the link
			// joined directly on, with no separator. The chooser asks the user to pick an app each
			// time.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
			i.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
			i.putExtra(Intent.EXTRA_TEXT, shareText + shareUrl);
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Mail Chooser"));
			break;
		case R.id.share_tencentWeibo:
			ShareUtil.shareToTencentWeibo(this, 2130837653, shareTitle, shareText, shareUrl, shareIconUrl);
			break;
		case R.id.share_weixinFriend:
			ShareUtil.shareToWeChat(this, 2130837653, shareTitle, shareText, shareUrl, shareIconUrl);
			break;
		case R.id.share_weixinDesc:
			ShareUtil.shareToWeChatTimeline(this, 2130837653, shareTitle, shareText, shareUrl, shareIconUrl);
			break;
		case R.id.share_dwz:
			ShareUtil.shareSms(this, 2130837653, shareTitle, shareText, shareUrl, shareIconUrl);
			break;
		case R.id.share_code:
			// Opens InviteFriendActivity with the combined text and link, and with share_type 2.
			Intent inviteIntent = new Intent(this, InviteFriendActivity.class);
			inviteIntent.putExtra("share_content", shareText + shareUrl);
			inviteIntent.putExtra("share_type", 2);
			startActivity(inviteIntent);
			break;
		case R.id.share_copyLink:
			// Copies only the link, without the text, using a null clip label, then shows a toast
			// to confirm.
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, shareUrl);
			cm.setPrimaryClip(clip);
			ToastUtil.show(this, "链接已复制到粘贴板");
			break;
		}
		sharePopup.dismiss();
	}
	
	/**
	 * Logs an analytics event through MobclickAgent on every call, whether the toggle opens or
	 * closes the popup.
	 */
	final void onShareClick() {
		toggleSharePopup();
		MobclickAgent.onEvent(this, "fenxiang",
				"分享_流量圈");
	}
	
}
