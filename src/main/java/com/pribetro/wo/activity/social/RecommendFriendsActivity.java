/*
 * Friends list screen. onCreate starts a contact load if the shared contact cache is empty, then
 * builds a header holding user info, invite and share controls. It binds a pull-to-refresh list to
 * the adapter and requests page 1. Refresh always re-requests page 1 with its own callback, while
 * load-more asks for the next page through a callback that is told the page number; currentPage
 * and totalPages decide whether that next page exists. The share popup routes all of its buttons
 * to onClick, which shares one invite link over the chosen channel.
 */
package com.pribetro.wo.activity.social;

import android.view.ViewGroup.LayoutParams;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.InviteFriendActivity;
import com.pribetro.wo.activity.adapter.FriendsAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.SearchFriendRequest;
import com.pribetro.wo.request.SendSmsRequest;
import com.pribetro.wo.request.SortedPageRequest;
import com.pribetro.wo.response.GetCircleFriendsResponse.GetCircleFriendsItem;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ShareUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 推荐好友界面
 */
public class RecommendFriendsActivity extends BaseActivity implements View.OnClickListener, XListViewCallback {

	TextView inviteSmsView, inviteQqView, inviteWeChatView, nameView, phoneView, rewardView,emptyView;
	ImageView inviteIconView, avatarView;
	RelativeLayout inviteLayout, shareLayout;
	public FriendsAdapter<GetCircleFriendsItem> adapter;
	XListView listView;
	private View headerView;

	public List<GetCircleFriendsItem> friendList;
	/**
	 * Pages are 1-based. onLoadMore requests currentPage + 1 only while currentPage is below
	 * totalPages.
	 */
	int currentPage = 1;
	/**
	 * Load-more stops once totalPages is at or below currentPage; both start at 1, so no next page
	 * is requested until something raises totalPages.
	 */
	int totalPages = 1;

	/**
	 * pendingFriend is the user's own entry; while selectedFriend (the recommender) is set, onRestart
	 * skips its automatic refresh.
	 */
	GetCircleFriendsItem pendingFriend;
	GetCircleFriendsItem selectedFriend;
	/**
	 * Built in initList from the stored uid, then reused by every share channel, by the copy-link
	 * action and by the SMS and mail text.
	 */
	private String shareUrl;
	/**
	 * Kept so that calling showSharePopup while the popup is visible dismisses it instead of
	 * opening a second one.
	 */
	private PopupWindow sharePopup;

	/**
	 * 请求当前推荐好友
	 */
	void loadFriends(int page) {
		// Any page number is accepted, and the callback receives the page together with this
		// activity. When offline, the failure view replaces the list and no loading indicator is
		// shown.
		if (ResponseUtil.isNetworkAvailable(RecommendFriendsActivity.this)) {
			String token = UserPreferenceStore.getAuthToken(RecommendFriendsActivity.this);
			SortedPageRequest request = new SortedPageRequest(token, page);
			StringRequest stringRequest = request.createRequest(RecommendFriendsActivity.this, ApiUrls.getCircleFriendsUrl, new RecommendFriendsCallback2(
					RecommendFriendsActivity.this, page));
			RequestQueueHolder.getRequestQueue(RecommendFriendsActivity.this).add(stringRequest);
			showLoading();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载手机联系人列表
	 */
	private void loadInviteUsers() {
		// Contacts are loaded only if the static cache in CachedDataLoadTask is null or empty.
		// findContactName reads the same cache, so lookups return null until the cache is filled.
		if (CachedDataLoadTask.cachedData == null || CachedDataLoadTask.cachedData.isEmpty()) {
			new CachedDataLoadTask(this).execute();
		}
	}

	private void initList() {
		// The invite link carries the stored uid as its uid query parameter.
		shareUrl = "http://flow.example/llq/jiaru?uid=" + UserPreferenceStore.getUid(this);
		adapter = new FriendsAdapter<GetCircleFriendsItem>(this, friendList);
		listView.setPullRefreshEnable(true);
		// Load-more starts disabled, so only pull-to-refresh is active until it is switched on
		// again.
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.addHeaderView(headerView);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		// Every handler receives this activity. headerView and the views found in initHeader must
		// already exist, which is why onCreate runs initHeader first.
		findViewById(R.id.rl_alert_network).setOnClickListener(new RecommendRetryClickListener(RecommendFriendsActivity.this));
		headerView.findViewById(R.id.rl_user_info).setOnClickListener(new FriendEarningsClickListener(RecommendFriendsActivity.this));
		headerView.findViewById(R.id.btn_call).setOnClickListener(new ChatClickListener(this));
		headerView.findViewById(R.id.rl_send_message).setOnClickListener(new TotalEarningsClickListener2(this));
		inviteQqView.setOnClickListener(new RewardRequestClickListener(this));
		emptyView.setOnClickListener(new NextPageClickListener(this));
		shareLayout.setOnClickListener(new InvitePhoneClickListener(this));

		// The first page request goes out as soon as the list is wired.
		loadFriends(currentPage);
	}

	private void initHeader() {
		headerView = View.inflate(this, R.layout.view_header_friends, null);
		avatarView = (ImageView) headerView.findViewById(R.id.user_avatar_view);
		nameView = (TextView) headerView.findViewById(R.id.tv_friend_nickname);
		phoneView = (TextView) headerView.findViewById(R.id.tv_friend_mobile);
		rewardView = (TextView) headerView.findViewById(R.id.tv_people_reward);
		inviteSmsView = (TextView) headerView.findViewById(R.id.tv_invite_sms);
		inviteWeChatView = (TextView) headerView.findViewById(R.id.tv_invite_wechat);
		inviteQqView = (TextView) headerView.findViewById(R.id.tv_invite_qq);
		inviteIconView = (ImageView) headerView.findViewById(R.id.iv_invite_icon);
		inviteLayout = (RelativeLayout) headerView.findViewById(R.id.rl_invite);
		shareLayout = (RelativeLayout) headerView.findViewById(R.id.rl_share);
		// emptyView and listView are looked up in the activity layout, not in the header.
		emptyView = (TextView) findViewById(R.id.tv_load_failure);
		listView = (XListView) findViewById(R.id.list_recommend_friends);
		findViewById(R.id.layout_history_reward).setOnClickListener(new RewardRecordClickListener(this));
	}

	/**
	 * 邀请好友
	 */
	final void onInviteClick() {
		showSharePopup();
		// Each invite also records an analytics event with a fixed id and label.
		MobclickAgent.onEvent(this, "fenxiang", "分享_我的好友");
	}

	/**
	 * Unlike loadFriends, this always asks for page 1, uses a callback that gets no page number,
	 * and does nothing at all when offline.
	 */
	private void refreshFriends() {
		if (ResponseUtil.isNetworkAvailable(this)) {
			String token = UserPreferenceStore.getAuthToken(this);
			SortedPageRequest request = new SortedPageRequest(token, 1);
			StringRequest stringRequest = request.createRequest(this, ApiUrls.getCircleFriendsUrl, new RecommendFriendsCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(stringRequest);
			showLoading();
		}
	}

	/**
	 * 请求通讯录最近被推荐的人
	 */
	final void askForReward() {
		if (ResponseUtil.isNetworkAvailable(this)) {
			String token = UserPreferenceStore.getAuthToken(this);
			// The request is built with the token and a null second argument.
			StringRequest request = new SendSmsRequest(token, null).createRequest(this, ApiUrls.requestARewardUrl, new RecommendRequestCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
			showLoading();
		} else {
			ToastUtil.show(this, "无网络连接，请检查后重试");
		}
	}

	public void rewardFriend(String userId) {
		if (ResponseUtil.isNetworkAvailable(this)) {
			String token = UserPreferenceStore.getAuthToken(this);
			// Sends the given user id and a fixed 0 as the third argument; the result goes to the
			// reward callback.
			StringRequest stringRequest = new SearchFriendRequest(token, userId, 0).createRequest(this, ApiUrls.rewardOneUrl, new RewardSubmitCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(stringRequest);
			showLoading();
		} else {
			ToastUtil.show(this, "无网络连接，请检查后重试");
		}
	}

	public void sendSmsInvite(String phone) {
		// Opens the SMS app addressed to phone through a smsto: URI; the body names the user's
		// stored phone number as the inviting friend. No network is needed.
		Uri uri = Uri.parse("smsto:" + phone);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body",
				"你已经好久没有使用流量银行啦，你的好友" + UserPreferenceStore.getPhone(this) + "，邀请您继续使用流量银行，更多惊喜在等你");
		startActivity(intent);
	}

	/**
	 * 根据手机号查询通讯录联系人姓名
	 */
	public String findContactName(String phone) {
		// Scans the contact cache in order and returns the name of the first entry whose phone
		// equals the argument exactly, so numbers that differ only in spacing or prefix do not
		// match. An empty phone, an empty cache or no match gives null.
		if (!TextUtils.isEmpty(phone) && CachedDataLoadTask.cachedData != null && !CachedDataLoadTask.cachedData.isEmpty()) {
			for (int i = 0; i < CachedDataLoadTask.cachedData.size(); i++) {
				InviteUserEntity item = CachedDataLoadTask.cachedData.get(i);
				if (null != item && phone.equals(item.getPhone())) {
					return item.getName();
				}
			}
		}
		return null;
	}

	public void showSharePopup() {
		// Works as a toggle: tapping invite while the popup is open only closes it.
		if ((null != sharePopup) && sharePopup.isShowing()) {
			sharePopup.dismiss();
			return;
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.share_popupwindow, null, false);

		// The popup is focusable. Setting a background drawable, even an empty one, is what lets
		// outside touches and back close it on older platform versions.
		sharePopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.setAnimationStyle(R.style.myPopwindow_anim_style);
		
		View rlQZone = layout.findViewById(R.id.bt_qqzone_share);
		View rlMail = layout.findViewById(R.id.bt_mail_share);
		View rlWeChatTimeline = layout.findViewById(R.id.bt_wx_friend_share);
		View rlWeChat = layout.findViewById(R.id.bt_wx_share);
		View rlTencent = layout.findViewById(R.id.bt_tencent_share);
		View rlQQ = layout.findViewById(R.id.bt_qq_share);
		View rlCopyClip = layout.findViewById(R.id.bt_copylink_share);
		View rlSmsShare = layout.findViewById(R.id.bt_sms_share);
		View rlSina = layout.findViewById(R.id.bt_sina_share);

		// All nine share buttons report to this activity's onClick, which dismisses the popup
		// after handling the tap.
		rlQZone.setOnClickListener(this);
		rlMail.setOnClickListener(this);
		rlWeChatTimeline.setOnClickListener(this);
		rlWeChat.setOnClickListener(this);
		rlTencent.setOnClickListener(this);
		rlQQ.setOnClickListener(this);
		rlCopyClip.setOnClickListener(this);
		rlSina.setOnClickListener(this);
		rlSmsShare.setOnClickListener(this);
		// Anchored to the bottom of the root layout with no offset.
		sharePopup.showAtLocation((View) findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 分享动画
	 */
	public void playShareAnimation() {
		com.a.a.d helper = new com.a.a.d(this, 100, R.drawable.gold_coin_icon, 800L);
		helper.b(0.7f, 1.3f);
		helper.a(0.25f, 1.0f);
		helper.a(0.0001f, 90);
		helper.c(90.0f, 180f);
		helper.a(200L, new AccelerateInterpolator());
		helper.a(findViewById(R.id.iv_coin_anchor), 100);
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 only.
		refreshFriends();
	}

	@Override
	public void onLoadMore() {
		// For example, with currentPage 2 and totalPages 2 load-more is switched off; with
		// totalPages 3, page 3 is requested.
		if (totalPages <= currentPage) {
			listView.setPullLoadEnable(false);
		} else {
			loadFriends(currentPage + 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recommend_friends);
		setTitleText("我的好友");
		// initHeader must come before initList, which uses headerView, listView and emptyView as
		// found there.
		loadInviteUsers();
		initHeader();
		initList();
	}

	@Override
	protected void onRestart() {
		// A refresh on return happens only when no recommender is shown yet and a recommended friend
		// name has since been stored.
		if (null == selectedFriend && !TextUtils.isEmpty(UserPreferenceStore.getRecommendFriendName(this))) {
			refreshFriends();
		}
		super.onRestart();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_wx_friend_share:
			// Every social channel gets the same title, text and icon from SocialActivity's static
			// fields, plus this screen's invite link.
			ShareUtil.shareToWeChatTimeline(RecommendFriendsActivity.this, R.drawable.ic_launcher, SocialActivity.shareTitle, SocialActivity.shareText, shareUrl,
					SocialActivity.shareIconUrl);
			break;
		case R.id.bt_wx_share:
			ShareUtil.shareToWeChat(RecommendFriendsActivity.this, R.drawable.ic_launcher, SocialActivity.shareTitle, SocialActivity.shareText, shareUrl,
					SocialActivity.shareIconUrl);
			break;
		case R.id.bt_tencent_share:
			ShareUtil.shareToTencentWeibo(RecommendFriendsActivity.this, R.drawable.ic_launcher, SocialActivity.shareTitle, SocialActivity.shareText, shareUrl,
					SocialActivity.shareIconUrl);
			break;
		case R.id.bt_qq_share:
			ShareUtil.shareToQQ(RecommendFriendsActivity.this, R.drawable.ic_launcher, SocialActivity.shareTitle, SocialActivity.shareText, shareUrl,
					SocialActivity.shareIconUrl);
			break;
		case R.id.bt_qqzone_share:
			ShareUtil.shareToQZone(this, R.drawable.ic_launcher, SocialActivity.shareTitle, SocialActivity.shareText, shareUrl, SocialActivity.shareIconUrl);
			break;
		case R.id.bt_copylink_share:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// The copied text is only the invite link, without the share text.
			ClipData clip = ClipData.newPlainText(null, shareUrl);
			clipboard.setPrimaryClip(clip);
			ToastUtil.show(RecommendFriendsActivity.this, "链接已复制到粘贴板");
			break;
		case R.id.bt_sms_share:
			Intent messageIntent = new Intent(RecommendFriendsActivity.this, InviteFriendActivity.class);
			// SMS sharing opens the in-app invite screen with the share text plus link and
			// share_type 2, rather than the system SMS app.
			messageIntent.putExtra("share_content", SocialActivity.shareText + shareUrl);
			messageIntent.putExtra("share_type", 2);
			startActivity(messageIntent);
			break;
		case R.id.bt_mail_share:
			// Mail passes the subject and body through a plain-text chooser, so the user picks the
			// mail app.
			Intent data = new Intent(Intent.ACTION_SEND);
			data.putExtra(Intent.EXTRA_EMAIL, new String[] { "", });
			data.putExtra(Intent.EXTRA_SUBJECT, SocialActivity.shareTitle);
			data.putExtra(Intent.EXTRA_TEXT, SocialActivity.shareText + shareUrl);
			data.setType("text/plain");
			startActivity(Intent.createChooser(data, "Mail Chooser"));
			break;
		default:
			break;
		}
		// The popup closes after any button, including ids the switch does not handle.
		sharePopup.dismiss();
	}
}
