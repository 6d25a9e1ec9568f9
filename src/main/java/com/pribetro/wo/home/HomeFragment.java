/*
 * Home screen fragment that shows the user's remaining flow and flow-coin balance, avatar and
 * unread badge, banner pager, circle statistics and a dynamic menu grid inside a pull-to-refresh
 * list. onCreateView binds the header and the list; refreshAll then runs on resume, when the
 * fragment is shown again, and on pull-to-refresh, always in the order banner, avatar/badge, main
 * data, menu. Most values are read from UserPreferenceStore and SharedPreferencesHelper, and fresh
 * data is requested through the shared Volley queue with callback objects that receive this
 * fragment. Most navigation actions first check for an auth token and open the login screen when
 * it is empty.
 */
package com.pribetro.wo.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.AccountDetailActivity;
import com.pribetro.wo.activity.BuyFlowActivity;
import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.GiveFlowActivity;
import com.pribetro.wo.activity.MessageCenterTabActivity;
import com.pribetro.wo.activity.RechargeCodeToFlowActivity;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.activity.adapter.DynamicMenuAdapter;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.detail.FlowDetailActivity;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.activity.social.JoinSocialActivity;
import com.pribetro.wo.activity.social.SocialActivity;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.MainMenuLoader;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.request.ScreenUpdateRequest;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListData;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListItem;
import com.pribetro.wo.service.GetFlowService;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.CircleImageView;
import com.pribetro.wo.widget.MyPagerGalleryView;
import com.pribetro.wo.widget.NoAutoHeightGridView;
import com.pribetro.wo.widget.VerticalScrollLayout;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class HomeFragment extends HomeBaseFragment implements XListViewCallback {

	private CircleImageView avatarView;
	private RelativeLayout bannerContainer;
	private TextView title;
	private TextView apply;
	TextView flowAmountView;//剩余流量
	TextView flowCoinAmountView;//流量币
	TextView joinCircleOrGo;//加入/进入
	private NoAutoHeightGridView menuGrid;
	/**
	 * Grid adapter created in initViews and refilled by updateMenu; updateMenu calls setItems on
	 * it, so initViews must run before refreshAll reaches a non-empty menu.
	 */
	DynamicMenuAdapter Madapter;
	VerticalScrollLayout circleStatsView;
	LinearLayout bannerIndicator;
	MyPagerGalleryView bannerPager;
	
	/**
	 * Pull-to-refresh list that reports back to this fragment; every refresh path must end in
	 * stopRefresh or the spinner stays visible.
	 */
	XListView mainListViewPic;
	private SingleItemAdapter mainAdapterPic;
	/**
	 * Static, so the values outlive this instance; loadBanner reuses these titles for the offline
	 * banner.
	 */
	public static String[] imageTitles;
	/**
	 * Only checked for null in loadBanner to decide whether the offline banner gets imageTitles or
	 * nothing.
	 */
	public static String[] imageLinks;
	
	/**
	 * With no auth token opens login; otherwise members go to SocialActivity and non-members to
	 * JoinSocialActivity. entry 0 logs the event as the main button, any other value as the
	 * scrolling button, and joining logs nothing.
	 */
	void openSocial(int entry) {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else{
			if(UserPreferenceStore.isCircleSet(getActivity())){
				Intent i = new Intent(getActivity(),SocialActivity.class);
				startActivity(i);
				if(entry == 0) com.umeng.analytics.c.a(getActivity(), "llquan", "流量圈_首页_主功能按钮");
				else com.umeng.analytics.c.a(getActivity(), "llquan", "流量圈_首页_滚动按钮");
			}else{
				Intent i = new Intent(getActivity(),JoinSocialActivity.class);
				startActivity(i);
			}
		}

	}

	/**
	 * Builds the shared title bar: fixed title text, a circular avatar added in code to the left
	 * frame, and the message entry on the right.
	 */
	private void bindViews(View view){
		// 初始化主标题视图
		phoneView = (TextView) view.findViewById(R.id.tv_main);
		phoneView.setText("首页");
		
		view.findViewById(R.id.title).setVisibility(View.GONE);
		
		FrameLayout avatarLayout = (FrameLayout) view.findViewById(R.id.img_left);
		avatarLayout.setVisibility(View.VISIBLE);
		avatarView = new CircleImageView(getActivity());
		// The avatar view is created here rather than in the layout, so it fills whatever size the
		// img_left frame has.
		avatarLayout.addView(avatarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		avatarLayout.setOnClickListener(new EditInfoClickListener(this));
		// 获取个人头像
		String head = UserPreferenceStore.getHeader(getActivity());
		if(!TextUtils.isEmpty(head)){
			// The stored header is appended directly to the fixed host, so it is treated as a path
			// on that host; an empty value falls back to the default drawable.
			ImageLoader2.getInstance(getActivity()).displayWithPlaceholder(avatarView, "http://bank.example" + head, R.drawable.avatar_default);
		}else{
			ImageLoader2.getInstance(getActivity()).displayResource(avatarView, R.drawable.avatar_default);
		}
		
		// 消息入口及未读数
		unreadCountView = (TextView) view.findViewById(R.id.msg_num);
		view.findViewById(R.id.img_right).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.img_msg)).setBackgroundResource(R.drawable.msg);
		// Taps on img_right are handed to RuleClickListener.
		view.findViewById(R.id.img_right).setOnClickListener(new RuleClickListener(this));
		
	}
	
	/**
	 * Binds the balance row, banner, circle row and menu grid, and fills the balances from cached
	 * values with the same rules as updateHeaderInfo.
	 */
	final void initViews(View v){
		title = (TextView) v.findViewById(R.id.main_flow_title);
		title.setOnClickListener(new RechargeClickListener(this));
		apply = (TextView) v.findViewById(R.id.main_surplus_liuLiangB);
		apply.setOnClickListener(new BuyFlowClickListener(this));
		flowAmountView = (TextView) v.findViewById(R.id.main_surplus_num_M);
		v.findViewById(R.id.main_liuliangbi_place).setOnClickListener(new LoggedInClickListener(this));
		flowCoinAmountView = (TextView) v.findViewById(R.id.main_liuliangbi);
		v.findViewById(R.id.liuliangbi_plcae).setOnClickListener(new AccountDetailClickListener(this));
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			// Operator types 1 and 2 derive the balance from GetFlowService totals; every other
			// type shows the stored FeNew string as a number.
			int a = ResponseUtil.parseOperatorType(UserPreferenceStore.getOperators(getActivity()));
			if(a==1 || a==2){
				// An empty KEY_VERISE_TOTLE means no totals are cached yet, so "--" is shown
				// instead of a computed value.
				if(!TextUtils.isEmpty(SharedPreferencesHelper.getString(getActivity(), Field.KEY_VERISE_TOTLE, ""))){
					float flow = GetFlowService.getTotalFlow(getActivity())- GetFlowService.getUsedFlow(getActivity());
					// A negative difference is clamped to zero, so the view never shows a negative
					// balance.
					float flowCount = flow < 0 ? 0 : flow;
					DecimalFormat df = new DecimalFormat("0.##"); 
					df.setRoundingMode(RoundingMode.DOWN);
					// Divides by 1024 and truncates to two decimals; for example total 2624 minus
					// used 1024 gives 1600, 1600/1024 = 1.5625, shown as "1.56".
					String retainFlow = df.format(flowCount/1024);

					flowAmountView.setText(Html.fromHtml(retainFlow+ "<font><small><small>M</small></small></font>"));
				}else{
					flowAmountView.setText("--");
				}
				flowCoinAmountView.setText(Html.fromHtml(UserPreferenceStore.getLiuliangbi(getActivity())+ "<font><small><small>个</small></small></font>"));		
			}else{
				String flow = UserPreferenceStore.getFeNew(getActivity());
				if(TextUtils.isEmpty(flow)){
					flowAmountView.setText("--");
				}else{
					float retainFlow = 0;
					try {
						// If FeNew is not a number the exception is printed and retainFlow stays
						// 0, so the view shows "0.0M" rather than "--".
						retainFlow = Float.parseFloat(flow);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					flowAmountView.setText(Html.fromHtml(retainFlow+ "<font><small><small>M</small></small></font>"));
				}
				flowCoinAmountView.setText(Html.fromHtml(UserPreferenceStore.getLiuliangbi(getActivity())+ "<font><small><small>个</small></small></font>"));
			}	
		}else{
			flowAmountView.setText(Html.fromHtml("--"));
			flowCoinAmountView.setText(Html.fromHtml("--"));
		}

		bannerPager = (MyPagerGalleryView)v.findViewById(R.id.banner_view);
		bannerContainer = (RelativeLayout)v.findViewById(R.id.banner);
		// Banner height is half the screen width minus 10 px; a 1080 px wide screen gives 540 - 10
		// = 530.
		int height = WelcomeActivity.getScreenWidth(getActivity())/2;
		// The cast requires the banner container's parent to be a LinearLayout; the height is
		// changed on the existing params object.
		LinearLayout.LayoutParams bannerPagerParam = (android.widget.LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
		bannerPagerParam.height = height - 10;
		bannerIndicator = (LinearLayout)v.findViewById(R.id.banner_indicator);
		
		circleStatsView = (VerticalScrollLayout)v.findViewById(R.id.circle_stats);
		joinCircleOrGo = (TextView) v.findViewById(R.id.apply_se);
		v.findViewById(R.id.apply_join).setOnClickListener(new RefreshClickListener(this));

		menuGrid = (NoAutoHeightGridView) v.findViewById(R.id.menu_items);
		// getMenuItems may return null, so the adapter can start with no items.
		ArrayList<GetDynamicMenuListItem> items = getMenuItems();
		Madapter  = new DynamicMenuAdapter(this, items);
		menuGrid.setAdapter(Madapter);
		menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}
	
	/**
	 * 获取首页菜单项
	 * @return
	 */
	private ArrayList<GetDynamicMenuListItem> getMenuItems(){
		ArrayList<GetDynamicMenuListItem> items = null;
		GetDynamicMenuListData cacheMenuItems = UserPreferenceStore.getMainMenu(getActivity());
		if (cacheMenuItems != null) {
			items = (ArrayList<GetDynamicMenuListItem>) cacheMenuItems.getIndexitems();
		} else {
			String ver = SharedPreferencesHelper.getString(getActivity(), Field.KEY_MAIN_MENU_VER, "0");
			if ("0".equals(ver)) {
				GetDynamicMenuListData data = MainMenuLoader.loadCachedMainMenu(getActivity());
				if (data != null) {
					items = (ArrayList<GetDynamicMenuListItem>) data.getIndexitems();
				}
			}
		}
		return items;
	}

	/**
	 * Both dialog listeners receive the dialog so either button can close it.
	 */
	private void showBindPhoneDialog() {
		ConfirmDialog d = new ConfirmDialog(getActivity(), R.layout.dialog_confirm);
		d.setButtons(new ActionClickListener(this, d), new BindPhoneClickListener(this, d));
		d.show();
	}
	
	/**
	 * Shows the pay-password reminder only to logged-in users missing a pay password or quick
	 * pass, and at most once per 10 hours.
	 */
	private void checkPayPasswordReminder(){
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity())) && (!UserPreferenceStore.isPayPwdSet(getActivity()) || !UserPreferenceStore.isQuickPassSet(getActivity()))){
			long last = SharedPreferencesHelper.getLong(getActivity(), Field.KEY_SHOW_PAY_PWD_LASTTIME, 0L);
			long now = System.currentTimeMillis();
			// 1000*60*60*10 = 36,000,000 ms, which still fits in int; the time is saved before
			// showing, so a dismissed dialog waits the full 10 hours.
			if(now - last > 1000 * 60 * 60 * 10){
				SharedPreferencesHelper.putLong(getActivity(), Field.KEY_SHOW_PAY_PWD_LASTTIME, now);
				showPayPasswordDialog();
			}
		}
	}
	
	private void showPayPasswordDialog(){
		Dialog dialog = new Dialog(getActivity(), R.style.dialog_cancel);	
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null); 
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		TextView message = (TextView) view.findViewById(R.id.pay_password_message);
		// A missing pay password takes priority; the quick-pass message appears only when the pay
		// password is already set.
		if(!UserPreferenceStore.isPayPwdSet(getActivity())){
			message.setText("欢迎使用流量银行！为了您的账户安全，在赠送 、发红包、给手机充流量时增加了支付密码验证功能，请设置支付密码！");
		}else if(!UserPreferenceStore.isQuickPassSet(getActivity())){
			message.setText("由于客户端升级，为了方便支付购买流量币，请及时修改您的支付密码！");
		} 		
		Button btn = (Button) view.findViewById(R.id.action);
		btn.setClickable(false);
		btn.setOnClickListener(new PayPwdClickListener(this, dialog));
		Button cancel = (Button) view.findViewById(R.id.cancel_btn);
		cancel.setClickable(true);
		cancel.setOnClickListener(new DismissClickListener(this, dialog));  
		dialog.show();
	}
	
	/**
	 * Refetches banners when at least 5 minutes (300,000 ms) have passed since
	 * KEY_BANNER_UPDATA_LASTTIME or when the pager has no images.
	 */
	private void loadBanner(){
		long last = SharedPreferencesHelper.getLong(getActivity(), Field.KEY_BANNER_UPDATA_LASTTIME, 0L);
		long now = System.currentTimeMillis();
		if(now - last >= 1000 * 60 * 5 || bannerPager.isImageListEmpty()){
			if(ResponseUtil.isNetworkAvailable(getActivity())){
				// The stored update time, default "0", is sent together with the screen size;
				// BannerCallback receives the current time as well.
				String updateTime = SharedPreferencesHelper.getString(getActivity(), Field.KEY_BANNER_UPDATA_TIME, "0");
				ScreenUpdateRequest req = new ScreenUpdateRequest(WelcomeActivity.getScreenWidth(getActivity()), WelcomeActivity.getScreenHeight(getActivity()),updateTime);
				StringRequest sreq = req.createRequest(getActivity(), ApiUrls.getBannerUrl, new BannerCallback(this, now));			
				RequestQueueHolder.getRequestQueue(getActivity()).add(sreq);
			}else{
				// Offline, the pager is built from the static titles if imageLinks exists,
				// otherwise with null titles and the no-picture drawable.
				if(imageLinks != null){
					bannerPager.init(getActivity(), imageTitles, R.drawable.ic_nopic, 3000, bannerIndicator, R.drawable.page_indicator,R.drawable.page_indicator_focused, null, null);
					bannerPager.setMyOnItemClickListener(new HomeBannerClickListener(this));
				}else{
					bannerPager.init(getActivity(), null, R.drawable.ic_nopic, 3000, bannerIndicator, R.drawable.page_indicator,R.drawable.page_indicator_focused, null, null);
				}
			}
		}
	}
	
	
	/**
	 * Refreshes the balance and circle area; logged-in and logged-out paths use different
	 * callbacks for the same page URL.
	 */
	private void loadMainData(){
		
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			// Cached values are shown first so the header is filled before the network answer
			// arrives.
			updateHeaderInfo();
			
			if(ResponseUtil.isNetworkAvailable(getActivity())){
				long LastPullToRefresh=0;
				// When the server was flagged busy (KEY_SERVER_BUSY == 1), a new request is
				// skipped if the last main update was under 5 minutes ago.
				if(SharedPreferencesHelper.getInt(getActivity(),Field.KEY_SERVER_BUSY, 0)==1){
					LastPullToRefresh= SharedPreferencesHelper.getLong(getActivity(), Field.KEY_MAIN_UPDATA_LASTTIME, 0L);
					long now = System.currentTimeMillis();
					if(now - LastPullToRefresh < 1000 * 60 * 5){
						// The early return must stop the spinner, since no callback will run to do
						// it.
						mainListViewPic.stopRefresh();	
						return;
					}
				}
				StringRequest req = new ChannelRequest(getActivity(),UserPreferenceStore.getAuthToken(getActivity())).createRequest(getActivity(), ApiUrls.refreshMainPageUrl, new RefreshMainPageCallback(this));
				RequestQueueHolder.getRequestQueue(getActivity()).add(req);
			}else{
				mainListViewPic.stopRefresh();
			}
		}else{
			// Stopped immediately here because the logged-out branch has no callback that is known
			// to stop it, which is why the later busy return needs no stopRefresh.
			mainListViewPic.stopRefresh();
			flowAmountView.setText(Html.fromHtml("--"));
			flowCoinAmountView.setText(Html.fromHtml("--"));
			// Logged-out users see no badge and always the "加入" label, with circle stats read from
			// cached prefs.
			unreadCountView.setVisibility(View.GONE);
			
			joinCircleOrGo.setText("加入");
			long totalPerson = SharedPreferencesHelper.getLong(getActivity(), Field.KEY_CIRCLE_TOTAL_PERSON, 0L);
			long totalFlow = SharedPreferencesHelper.getLong(getActivity(), Field.KEY_CIRCLE_TOTAL_FLOW, 0L);
			circleStatsView.setNum(totalPerson, totalFlow);
			
			if(ResponseUtil.isNetworkAvailable(getActivity())){
				long LastPullToRefresh=0;
				if(SharedPreferencesHelper.getInt(getActivity(),Field.KEY_SERVER_BUSY, 0)==1){
					LastPullToRefresh= SharedPreferencesHelper.getLong(getActivity(), Field.KEY_MAIN_UPDATA_LASTTIME, 0L);
					long now = System.currentTimeMillis();
					if(now - LastPullToRefresh < 1000 * 60 * 5){
						return;
					}
				}
				// The token checked above is empty here, so this request is sent with an empty
				// token and only the stats callback handles it.
				StringRequest req = new ChannelRequest(getActivity(),UserPreferenceStore.getAuthToken(getActivity())).createRequest(getActivity(), ApiUrls.refreshMainPageUrl, new RefreshStatsCallback(this));
				RequestQueueHolder.getRequestQueue(getActivity()).add(req);
			}
		}
	}

	final void onAccountDetail() {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else{
			Intent i = new Intent(getActivity(),AccountDetailActivity.class);
			startActivity(i);
			com.umeng.analytics.c.a(getActivity(), "zhmingxi", "账户明细_首页_上方按钮");
		}
	}

	final void onBuyFlow() {
		// Network is checked before login, so an offline user gets the toast even when logged out.
		if(ResponseUtil.isNetworkAvailable(getActivity())){
			if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
				openLoginActivity();
			}else{
				Intent buyFlow = new Intent(getActivity(),BuyFlowActivity.class);
				startActivity(buyFlow);			
				com.umeng.analytics.c.a(getActivity(), "goumaillbi", "购买流量币_首页_上方按钮");
			}
		}else{
			ToastUtil.show(getActivity(),"无网络连接，请检查后重试");
		}
	}
	
	private void onEarnFlow(){
		Intent earnFlow = new Intent(getActivity(),EarnFlowActivity.class);
		startActivity(earnFlow);
		com.umeng.analytics.c.a(getActivity(), "zhuanll", "赚流量_首页");
	}
	
	/**
	 * Besides a token, sending flow needs a bound phone; without one the bind-phone dialog is
	 * shown instead.
	 */
	private void onGiveFlow(){
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(getActivity()))){
			showBindPhoneDialog();
		}else{
			Intent i = new Intent(getActivity(),GiveFlowActivity.class);
			startActivity(i);
			com.umeng.analytics.c.a(getActivity(), "songll", "送流量_首页");
		}
	}
	
	private void onRechargeCodeExchange(){
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(getActivity()))){
			showBindPhoneDialog();
		}else{
			Intent i = new Intent(getActivity(),RechargeCodeToFlowActivity.class);
			startActivity(i);
			com.umeng.analytics.c.a(getActivity(), "chongzhima", "充值码_首页");
		}
	}
	
	final void onRechargeToMobile(){
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else{
			Intent rechargeToMobile = new Intent(getActivity(),RechargeFlowToMobileActivity.class);
			startActivity(rechargeToMobile);
			com.umeng.analytics.c.a(getActivity(), "duihuanllbao", "兑换流量包_首页_上方按钮");
		}
	}
	
	final void onRuleClick(){
		if(ResponseUtil.isNetworkAvailable(getActivity())){
			if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
				openLoginActivity();
			}else{
				// The badge and KEY_FIRST_VIEW_RULE are cleared before the message center opens,
				// and only when online.
				unreadCountView.setVisibility(View.GONE);
				SharedPreferencesHelper.putBoolean(getActivity(), Field.KEY_FIRST_VIEW_RULE, false);
				Intent rule = new Intent(getActivity(),MessageCenterTabActivity.class);
				startActivity(rule);
				
				com.umeng.analytics.c.a(getActivity(), "xiaoxi", "消息_首页");
				
			}
		}else{
			ToastUtil.show(getActivity(),"无网络连接，请检查后重试");
		}
	}

	private void onSendPacket() {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else{
			Intent i = new Intent(getActivity(),RedPaperActivity.class);
			startActivity(i);
			com.umeng.analytics.c.a(getActivity(), "fahongbao", "发红包_首页");
		}
		
	}
	
	/**
	 * Fills the balances and circle row from cached values; returns early when detached so the
	 * getActivity calls below have a context.
	 */
	private void updateHeaderInfo(){
		if(getActivity() == null){
			return;
		}
		int a = ResponseUtil.parseOperatorType(UserPreferenceStore.getOperators(getActivity()));
		
		if(a==1 || a==2){			
			if(!TextUtils.isEmpty(SharedPreferencesHelper.getString(getActivity(), Field.KEY_VERISE_TOTLE, ""))){
				float flow = GetFlowService.getTotalFlow(getActivity()) - GetFlowService.getUsedFlow(getActivity());
				float flowCount = flow < 0 ? 0 : flow;
				DecimalFormat df = new DecimalFormat("0.##"); 
				df.setRoundingMode(RoundingMode.DOWN);
				String retainFlow = df.format(flowCount/1024);
				flowAmountView.setText(Html.fromHtml(retainFlow+ "<font><small><small>M</small></small></font>"));
			}else{
				flowAmountView.setText("--");
			}
			flowCoinAmountView.setText(Html.fromHtml(UserPreferenceStore.getLiuliangbi(getActivity())+ "<font><small><small>个</small></small></font>"));
		}else{
			String flow = UserPreferenceStore.getFeNew(getActivity());
			if(TextUtils.isEmpty(flow)){		
				flowAmountView.setText("--");
			}else{	
				float retainFlow = 0;
				try {
					retainFlow = Float.parseFloat(flow);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				flowAmountView.setText(Html.fromHtml(retainFlow+ "<font><small><small>M</small></small></font>"));
			}		
			flowCoinAmountView.setText(Html.fromHtml(UserPreferenceStore.getLiuliangbi(getActivity())+ "<font><small><small>个</small></small></font>"));
		}

		// The button label follows membership: "进入" for members, "加入" otherwise.
		if(UserPreferenceStore.isCircleSet(getActivity())){
			joinCircleOrGo.setText("进入");
		}else{
			joinCircleOrGo.setText("加入");
		}
		long totalPerson = SharedPreferencesHelper.getLong(getActivity(), Field.KEY_CIRCLE_TOTAL_PERSON, 0L);
		long totalFlow = SharedPreferencesHelper.getLong(getActivity(), Field.KEY_CIRCLE_TOTAL_FLOW, 0L);
		circleStatsView.setNum(totalPerson, totalFlow);

	}

	final void onFlowDetail() {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			openLoginActivity();
		}else{
			Intent flowDetail = new Intent(getActivity(),FlowDetailActivity.class);
			startActivity(flowDetail);			
			com.umeng.analytics.c.a(getActivity(), "llchaxun", "流量详情_首页_上方按钮");
		}
	}
	
	/**
	 * Logged-out users get the default avatar and no badge; logged-in users get their header image
	 * and a badge with the sum of message and social unread counts.
	 */
	private void updateAvatarAndBadge(){
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))){
			unreadCountView.setVisibility(View.GONE);
			ImageLoader2.getInstance(getActivity()).displayResource(avatarView, R.drawable.avatar_default);			
		}else{
			String head = UserPreferenceStore.getHeader(getActivity());
			if(!TextUtils.isEmpty(head)){
				ImageLoader2.getInstance(getActivity()).displayWithPlaceholder(avatarView, "http://bank.example" + head, R.drawable.avatar_default);
			}else{
				ImageLoader2.getInstance(getActivity()).displayResource(avatarView, R.drawable.avatar_default);				
			}

			// For example 3 message and 2 social unread give "5"; a total of 150 shows "150+", so
			// the number itself is not capped at 99.
			int notifyNum = SharedPreferencesHelper.getInt(getActivity(), Field.KEY_MESSAGE_UNREAD_NUM, 0) 
					+ SharedPreferencesHelper.getInt(getActivity(), Field.KEY_SOCIAL_UNREAD_NUM, 0);
			if(notifyNum !=0 ){
				unreadCountView.setVisibility(View.VISIBLE);
				if(notifyNum > 99){
					unreadCountView.setText(notifyNum+"+");
				}else{
					unreadCountView.setText(notifyNum+"");
				}
			}else{
				unreadCountView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Hides the grid when no menu items are available; otherwise replaces the adapter items in
	 * place.
	 */
	private void updateMenu(){
		ArrayList<GetDynamicMenuListItem> items = getMenuItems();
		if(items == null || items.size() <= 0){
			menuGrid.setVisibility(View.GONE);
		}else{
			menuGrid.setVisibility(View.VISIBLE);
			Madapter.setItems(items);
		}
	}

	final void refreshAll(){
		// Before the views exist there is nothing to refresh; the spinner is stopped if the list
		// already exists so a pull does not hang.
		if (bannerContainer == null || mainListViewPic ==null) {
			if (mainListViewPic != null) mainListViewPic.stopRefresh();
			return;
		}
		// Steps run in this order every time; loadMainData can return early without affecting
		// updateMenu.
		loadBanner();
		updateAvatarAndBadge();
		loadMainData();
		updateMenu();
	}
	@Override
	public void onPullStart() {
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// Request codes 0 and 1 trigger the same reload, and only when the result is OK and
		// carries data.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null){
			loadMainData();
			updateMenu();
		}else if(requestCode == 1 && resultCode == Activity.RESULT_OK && data != null){
			loadMainData();
			updateMenu();
		}
		
	}

	@Override
	public void onRefresh() {
		refreshAll();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_for_home_test, null);
		bindViews(v);
		// The list adapter starts with null data; the home content sits in the list's layout
		// rather than in adapter rows.
		mainAdapterPic = new SingleItemAdapter<>(this, getActivity(), null);
		mainListViewPic = (XListView) v.findViewById(R.id.main_list);
		// Pull-to-refresh is on and load-more off, so onLoadMore stays empty and onRefresh drives
		// refreshAll.
		mainListViewPic.setPullRefreshEnable(true);	
		mainListViewPic.setPullLoadEnable(false);
		mainListViewPic.setAddSpacingFooter(false);
		mainListViewPic.initView();
		mainListViewPic.setXListViewListener(this);
		mainListViewPic.setAdapter(mainAdapterPic);
		
		return v;	
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again under show/hide navigation refreshes the screen and may show the
		// pay-password reminder.
		if(!hidden){
			refreshAll();
			checkPayPasswordReminder();
		}
	}

	@Override
	public void onResume() {		
		super.onResume();

		// Every resume does the same as showing the fragment again; the reminder's 10-hour gap
		// keeps it from reappearing on each resume.
		refreshAll();
		checkPayPasswordReminder();
	}
	
}
