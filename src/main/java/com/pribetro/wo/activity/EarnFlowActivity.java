/*
 * Shows a paged list of activities fetched from the server, and turns app-specific URLs into
 * screen launches. handleUrl is static, so any BaseActivity can pass it a link. It matches the URL
 * by prefix and, for most actions, sends users without an auth token to LoginActivity; otherwise
 * it starts the target screen. The list screen loads a further page whenever the XListView asks
 * for more, building each request from the page field, a channel and the earnType read from the
 * launch intent. Responses go to EarnFlowListCallback, and setViewState switches between the list
 * and an empty view for failed or offline loads.
 */
package com.pribetro.wo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.ActivityListAdapter;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.detail.NextDetailActivity;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.activity.social.JoinSocialActivity;
import com.pribetro.wo.activity.social.SocialActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.GetActivityListRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetActivityListResponse.GetActivityListResponseDataItem;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.ChannelUtil;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

import java.util.ArrayList;
import java.util.List;

public class EarnFlowActivity extends BaseActivity implements

XListViewCallback {

	public static boolean handleUrl(String url, BaseActivity activity) {
		boolean handled = true;
		// A null or empty auth token sends the user to login with an index extra instead of to the
		// sign screen.
		if (url.startsWith("app://openregistration")) { // 签到有礼
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				Intent intent = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				intent.putExtra("index", 2);
				activity.startActivity(intent);
			} else {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), SignActivity.class));
			}
		} else if (url.startsWith("app://jf/openwaps")) {
			// When a token exists, this branch starts nothing and still reports the URL as
			// handled.
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				Intent intent = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				intent.putExtra("index", 4);
				activity.startActivity(intent);
			}
		} else if (url.startsWith("app://jf/dianru")) {
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				Intent intent = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				intent.putExtra("index", 6);
				activity.startActivity(intent);
			}
		} else if (url.startsWith("app://jf/youlian")) {
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				Intent intent = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				intent.putExtra("index", 7);
				activity.startActivity(intent);		
			}else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(activity))){
				ToastUtil.show(activity, "未绑定手机号码");
			}
		} else if (url.startsWith("app://pribetro_flowtophone")) { // 流量兑换话费
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			}else{
				activity.startActivity(new Intent(activity,RechargeFlowToMobileActivity.class));
				com.umeng.analytics.c.a(activity, "duihuanllbao", "兑换流量包_" + url);
			}
			
		} else if (url.startsWith("app://jf/openinvite")) { // 邀请达人
			activity.startActivity(new Intent(activity, InviteShareActivity.class));
			
		} else if (url.startsWith("app://pribetro_buy")) { // 购买流量币
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			} else {
				activity.startActivity(new Intent(activity,BuyFlowActivity.class));
				com.umeng.analytics.c.a(activity, "goumaillbi", "购买流量币_" + url);
			}

		} else if (url.startsWith("app://pribetro_earn")) { // 赚流量
			activity.startActivity(new Intent(activity, EarnFlowActivity.class));
			com.umeng.analytics.c.a(activity, "zhuanll", "赚流量_" + url);
		} else if (url.startsWith("app://openflowcircle")) { // 流量圈
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			}else{
				// isCircleSet picks between SocialActivity and JoinSocialActivity, so a user
				// without a circle is sent to the join screen.
				if (UserPreferenceStore.isCircleSet(activity)) {
					activity.startActivity(new Intent(activity,
							SocialActivity.class));
					com.umeng.analytics.c.a(activity, "llquan", "流量圈_" + url);
				} else {
					activity.startActivity(new Intent(activity,
							JoinSocialActivity.class));
				}
			}
			
		} else if (url.startsWith("app://pribetro_send")) { // 送流量币
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			}else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(activity))){
				ToastUtil.show(activity, "未绑定手机号码");
			} else {
				activity.startActivity(new Intent(activity,GiveFlowActivity.class));
				com.umeng.analytics.c.a(activity, "songll", "送流量_" + url);
			}

		} else if (url.startsWith("app://openredpack")) { // 发红包
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			}else{
				activity.startActivity(new Intent(activity, RedPaperActivity.class));
				com.umeng.analytics.c.a(activity, "fahongbao", "发红包_" + url);
			}
			
		}else if (url.startsWith("app://openactivity")) { // 活动推荐
			// Reopens this activity with earnflow_type 1, which onCreate stores as earnType and
			// uses for the title, the request and the adapter.
			Intent intent=new Intent(activity, EarnFlowActivity.class);
			intent.putExtra("earnflow_type", 1);
			activity.startActivity(intent);
			com.umeng.analytics.c.a(activity, "huodongt", "活动推荐_" + url);
			
		} else if (url.startsWith("app://openexchangecode")) { // 兑换代码 --> 充值码充值
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			}else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(activity))){
				ToastUtil.show(activity, "未绑定手机号码");
			}else {
				activity.startActivity(new Intent(activity, RechargeCodeToFlowActivity.class));
				com.umeng.analytics.c.a(activity, "chongzhima", "充值码_" + url);
			}

		} else if (url.startsWith("app://openeaccountdetailed")) { // 账户明细
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			} else {
				activity.startActivity(new Intent(activity,
						AccountDetailActivity.class));
				com.umeng.analytics.c.a(activity, "zhmingxi", "账户明细_" + url);
			}

		}else if (url.startsWith("app://openloginin")) { // 登录
			activity.startActivity(new Intent(activity.getApplicationContext(),
					LoginActivity.class));
			
		}else if (url.startsWith("app://openeflowticket")) { // 流量券
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
				
			} else {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), TicketTabActivity.class));
				com.umeng.analytics.c.a(activity, "liuliangquan", "流量券_" + url);
			}
			
		} else if (url.startsWith("app://pribetro_openmarket")) {
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
			}else{
				Intent intent = new Intent(activity, WebViewActivity.class);
				// The market opens inside WebViewActivity, with title, hidden-right-button and
				// color extras.
				intent.putExtra("url", "http://portal.example/Mall/View");
				intent.putExtra("title", activity.getString(R.string.shangcheng));
				intent.putExtra("rightbtn_hide", 1);
				intent.putExtra("color", 2);
				activity.startActivity(intent);
				com.umeng.analytics.c.a(activity, "shangcheng", "商城_" + url);
			}
			
		} else if (url.startsWith("app://sysbrowser:")) {
			// 用系统浏览器打开 app://sysbrowser: 之后的地址
			if(url.length()>17){
				Uri uri = Uri.parse(url.substring(17));
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else {
				handled = false;
			}
			
		} else if(url.startsWith("app://closewebview")){//关闭应用
			// Inside a WebViewActivity this does nothing here; any other activity finishes itself.
			if(!(activity instanceof WebViewActivity)){
				activity.finish();
			}
			
		}else if(url.startsWith("app://openflowcarry")){ //结转明细
			if (TextUtils
					.isEmpty(UserPreferenceStore.getAuthToken(activity))) {
				activity.startActivity(new Intent(activity
						.getApplicationContext(), LoginActivity.class));
				// Returns early, so the Field.KEY_IS_WOPAI flag below is read only for logged-in
				// users.
				return handled;
			}
			// Defaults to false when the preference was never stored, which opens the web
			// description page instead of NextDetailActivity.
			boolean isWoPai = SharedPreferencesHelper.getBoolean(activity,Field.KEY_IS_WOPAI,false);
			if (isWoPai) {
				activity.startActivity(new Intent(activity, NextDetailActivity.class));
				com.umeng.analytics.c.a(activity, "jiezhuanmx", "结转明细_" + url);
			}else{
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("url", "http://portal.example/public/wopaijz/desc.html");
				intent.putExtra("rightbtn_hide", 1);
				activity.startActivity(intent);
			}
		} else if(url.startsWith("taobao://")){
			Uri uri = Uri.parse(url);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			
		}else if(url.startsWith("app://share")){
			handled = false;
		}else if(url.startsWith("app://")){
			ToastUtil.show(activity, "该版本暂不支持该功能，请更新最新版本再试！");
			
		}else{
			handled = false;
		}
		return handled;
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Pull-to-refresh is disabled in onCreate, so only load-more triggers a fetch here, and it
	 * uses the current page field.
	 */
	@Override
	public void onLoadMore() {
		loadActivityList();
	}

	XListView listView;
	ActivityListAdapter adapter;
	List<GetActivityListResponseDataItem> activityItems;
	/**
	 * Starts at 1 and is sent as the page number with every list request.
	 */
	int page = 1; // 当前页码
	/**
	 * Stays 0 unless the launching intent carries earnflow_type; it selects the title and is
	 * passed to both the request and the adapter.
	 */
	private int earnType = 0;
	private View emptyView;
	private ImageView emptyImage;
	/**
	 * Built by the field initializer, so it refers to this activity from construction on;
	 * loadActivityList passes it to every request.
	 */
	private ResponseListener listener = new EarnFlowListCallback(this);

	/**
	 * Removes only the first item whose URL starts with prefix, changes the given list in place
	 * and returns that same list. Items with a null URL are skipped, and null input is returned as
	 * null. For URLs [a, p1, p2] and prefix p, only p1 at index 1 is removed, leaving [a, p2].
	 */
	List<GetActivityListResponseDataItem> removeByUrlPrefix(
			List<GetActivityListResponseDataItem> dataSource, String prefix) {
		if (dataSource == null || dataSource.size() < 0) {
			return dataSource;
		}
		// Stays -1 when no URL matches; the list is then returned unchanged.
		int index = -1;
		for (int i = 0; i < dataSource.size(); ++i) {
			GetActivityListResponseDataItem item = dataSource.get(i);
			String url = item.getUrl();
			if (url != null && url.startsWith(prefix)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			dataSource.remove(index);
		}
		return dataSource;
	}

	/**
	 * 0 shows the list and hides the empty view. 1 shows the empty view with the load-failed
	 * image, and 2 shows it with the network-exception image. Any other value leaves both views as
	 * they are. The views must already have been found in onCreate.
	 */
	void setViewState(int viewState) {
		switch (viewState) {
		case 0:
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			break;
		case 1:
			emptyView.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.load_failed);
			listView.setVisibility(View.GONE);
			break;
		case 2:
			emptyView.setVisibility(View.VISIBLE);
			emptyImage.setImageResource(R.drawable.network_exception);
			listView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_earnflow);
		earnType = getIntent().getIntExtra("earnflow_type", 0);
		if (earnType == 0) {
			setTitleRes(R.string.title_jiangli);
		} else {
			setTitleRes(R.string.title_huodong);
		}
		// Runs before the views are looked up; it reads only the static cache in
		// CachedDataLoadTask.
		loadDataIfEmpty();
		listView = (XListView) findViewById(R.id.listView);
		emptyView = findViewById(R.id.empty_view);
		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyImage.setOnClickListener(new EarnFlowRetryListener(this));
		// Created before the adapter, which takes it in its constructor.
		activityItems = new ArrayList<GetActivityListResponseDataItem>();

		adapter = new ActivityListAdapter(this, activityItems, earnType);
		// Only load-more is enabled, and it reaches loadActivityList through onLoadMore; onRefresh
		// and onPullStart stay empty.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EarnFlowItemClickListener(this));
		// First page load; it must come after the views are found, because loadActivityList calls
		// setViewState on them.
		loadActivityList();
	}

	/**
	 * With a network, shows the list and queues a request for the current page with 10 items,
	 * using the ChannelUtil channel with "test" as its default, then shows the loading indicator.
	 * Without a network, it only switches to the network-exception view and sends nothing.
	 */
	final void loadActivityList() {
		if (ResponseUtil.isNetworkAvailable(this)) {
			setViewState(0);
			String channel = ChannelUtil.getChannel(this, "test");
			StringRequest request;
			request = new GetActivityListRequest(page, 10, channel, earnType).createRequest(this, ApiUrls.getActivityListV2Url, listener);
			RequestQueueHolder.getRequestQueue(getApplicationContext())
					.add(request);
			showLoading();
		} else {
			setViewState(2);
		}
	}

	/**
	 * CachedDataLoadTask.cachedData is static, so the task starts only when that cache is null or
	 * empty; later instances reuse a filled cache.
	 */
	private void loadDataIfEmpty() {
		if (CachedDataLoadTask.cachedData == null
				|| CachedDataLoadTask.cachedData.isEmpty()) {
			new CachedDataLoadTask(this)
					.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the adapter reference once the activity is destroyed.
		adapter = null;
	}

}
