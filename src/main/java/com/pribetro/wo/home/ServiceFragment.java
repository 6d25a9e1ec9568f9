/*
 * Service tab of the home screen, with a banner gallery, a flow detail entry and list, a grid of
 * dynamic menu entries, and actions that open the buy, earn, give, recharge and red-packet
 * screens. onCreateView adds the inflated content to the base fragment's container and binds the
 * views. onResume and onHiddenChanged(false) both run the same three refreshes, for the banner,
 * the flow detail entry and the menu. Banner data goes through BannerResponseListener into static
 * arrays on HomeFragment. The package-private view fields are what the listener classes in this
 * package reach into, and most actions first check for a stored auth token and send the user to
 * login when it is empty.
 */
package com.pribetro.wo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BuyFlowActivity;
import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.activity.GiveFlowActivity;
import com.pribetro.wo.activity.RechargeCodeToFlowActivity;
import com.pribetro.wo.activity.WelcomeActivity;
import com.pribetro.wo.activity.adapter.DynamicMenuAdapter;
import com.pribetro.wo.activity.adapter.FlowDetailAdapter;
import com.pribetro.wo.activity.buypackage.RechargeFlowToMobileActivity;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.MainMenuLoader;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ScreenUpdateRequest;
import com.pribetro.wo.request.TokenCheckRequest2;
import com.pribetro.wo.response.GetDynamicMenuListResponse;
import com.pribetro.wo.util.ConfirmDialog;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.MyPagerGalleryView;
import com.pribetro.wo.widget.NoAutoHeightGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ServiceFragment extends HomeBaseFragment {
    private RelativeLayout bannerContainer;
    /**
     * Package-private so BannerResponseListener can init it and attach its click listener.
     */
    MyPagerGalleryView bannerGallery;
    LinearLayout bannerIndicator;
    RelativeLayout flowDetailEntry;
    RelativeLayout secondaryEntry;
    private RelativeLayout headerLayout;
    private ListView listView;
    TextView balanceText;
    TextView dataText;
    TextView packageText;
    FlowDetailAdapter listAdapter;
    private NoAutoHeightGridView menuGrid;
    /**
     * Read by MenuItemClickListener3 to map a grid position back to its menu item.
     */
    DynamicMenuAdapter menuAdapter;


    /**
     * Prefers the menu held by UserPreferenceStore. Only when none is held and the saved menu
     * version is "0" (also the default when unset) does it fall back to MainMenuLoader's cached
     * copy. It returns the service items, or null when neither source gives data, and refreshMenu
     * treats null like an empty list.
     */
    private ArrayList<GetDynamicMenuListResponse.GetDynamicMenuListItem> getMenuItems() {
        ArrayList items = null;
        GetDynamicMenuListResponse.GetDynamicMenuListData data = UserPreferenceStore.getMainMenu(this.getActivity());
        if(data != null) {
            items = (ArrayList)data.getServiceitems();
        } else if("0".equals(SharedPreferencesHelper.getString(this.getActivity(), SharedPreferencesHelper.Field.KEY_MAIN_MENU_VER, "0"))) {
            data = MainMenuLoader.loadCachedMainMenu(this.getActivity());
            if(data != null) {
                items = (ArrayList)data.getServiceitems();
            }
        }

        return items;
    }

    private void bindViews(View view) {
        // phoneView comes from the base fragment, whose onCreateView has already run by the time
        // bindViews is called.
        this.phoneView.setText("服务");
        view.findViewById(2131427514).setVisibility(View.GONE);
        view.findViewById(2131427833).setVisibility(View.GONE);
        this.bannerContainer = (RelativeLayout)view.findViewById(2131427713);
        LinearLayout.LayoutParams gallery = (LinearLayout.LayoutParams)this.bannerContainer.getLayoutParams();
        // Banner height is half the screen width minus 10; for example, a width of 1080 gives 530.
        gallery.height = WelcomeActivity.getScreenWidth(this.getActivity()) / 2 - 10;
        this.bannerGallery = (MyPagerGalleryView)view.findViewById(2131427714);
        this.bannerIndicator = (LinearLayout)view.findViewById(2131427715);
        this.flowDetailEntry = (RelativeLayout)view.findViewById(2131427781);
        this.secondaryEntry = (RelativeLayout)view.findViewById(2131427790);
        this.headerLayout = (RelativeLayout)view.findViewById(2131427418);
        this.balanceText = (TextView)view.findViewById(2131427720);
        this.dataText = (TextView)view.findViewById(2131427786);
        this.packageText = (TextView)view.findViewById(2131427788);
        this.flowDetailEntry.setOnClickListener(new FlowDetailEntryClickListener(this));
        this.listView = (ListView)view.findViewById(2131427352);
        this.listAdapter = new FlowDetailAdapter(this.getActivity());
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(new FlowDetailItemClickListener(this));
        this.menuGrid = (NoAutoHeightGridView)view.findViewById(2131427734);
        // May be null when no menu is found; the refreshMenu run from onResume then hides the
        // grid.
        ArrayList menuItems = this.getMenuItems();
        this.menuAdapter = new DynamicMenuAdapter(this, menuItems);
        this.menuGrid.setAdapter(this.menuAdapter);
        this.menuGrid.setOnItemClickListener(new MenuItemClickListener3(this));
    }

    private void showBindPhoneDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.getActivity(), 2130903094);
        // Both button listeners receive the dialog itself, so either one can dismiss it.
        confirmDialog.setButtons(new PhoneBindCancelListener(this, confirmDialog), new PhoneBindConfirmListener(this, confirmDialog));
        confirmDialog.show();
    }

    private void refreshMenu() {
        ArrayList items = this.getMenuItems();
        // Null or empty hides the grid, and the adapter keeps whatever items it had before.
        if(items != null && items.size() > 0) {
            this.menuGrid.setVisibility(View.VISIBLE);
            this.menuAdapter.setItems(items);
        } else {
            this.menuGrid.setVisibility(View.GONE);
        }

    }

    private void refreshBanner() {
        // Defaults to 0, so the first run always requests. For example, if the last update was
        // 200000 ms ago the request is skipped unless the gallery is empty.
        long lastUpdateTime = SharedPreferencesHelper.getLong(this.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_LASTTIME, 0L);
        long now = System.currentTimeMillis();
        // refresh at most every five minutes unless no banner is shown yet
        if(now - lastUpdateTime >= 300000L || this.bannerGallery.isImageListEmpty()) {
            if(ResponseUtil.isNetworkAvailable(this.getActivity())) {
                // "0" when none has been stored yet. BannerResponseListener saves a new value
                // after each success that has items.
                String bannerUpdateTime = SharedPreferencesHelper.getString(this.getActivity(), SharedPreferencesHelper.Field.KEY_BANNER_UPDATA_TIME, "0");
                ScreenUpdateRequest request = new ScreenUpdateRequest(WelcomeActivity.getScreenWidth(this.getActivity()), WelcomeActivity.getScreenHeight(this.getActivity()), bannerUpdateTime);
                // now is handed to the listener and saved as the last update time only when a
                // usable reply arrives, so a failed request does not start the five-minute wait.
                StringRequest stringRequest = request.createRequest(this.getActivity(), ApiUrls.getBannerUrl, new BannerResponseListener(this, now));
                RequestQueue queue = RequestQueueHolder.getRequestQueue(this.getActivity());
                queue.add(stringRequest);
            } else if(HomeFragment.imageLinks != null) {
                this.bannerGallery.init(this.getActivity(), HomeFragment.imageTitles, 2130837798, 3000, this.bannerIndicator, 2130837584, 2130837585, null, null);
                this.bannerGallery.setMyOnItemClickListener(new BannerClickListener2(this));
            } else {
                this.bannerGallery.init(this.getActivity(), null, 2130837798, 3000, this.bannerIndicator, 2130837584, 2130837585, null, null);
            }
        }

    }

    /**
     * With no token the entry is hidden. With a token but no network nothing changes, and
     * otherwise the reply goes to FlowDetailCallback. The entry is never made visible here.
     */
    private void refreshFlowDetailEntry() {
        if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.getActivity()))) {
            if(ResponseUtil.isNetworkAvailable(this.getActivity())) {
                TokenCheckRequest2 request = new TokenCheckRequest2(UserPreferenceStore.getAuthToken(this.getActivity()));
                StringRequest stringRequest = request.createRequest(this.getActivity(), ApiUrls.getDetailFlowUrl, new FlowDetailCallback(this));
                RequestQueue queue = RequestQueueHolder.getRequestQueue(this.getActivity());
                queue.add(stringRequest);
            }
        } else {
            this.flowDetailEntry.setVisibility(View.GONE);
        }

    }

    private void onBuyFlow() {
        // Only this action checks the network first; the others start their screens without that
        // check.
        if(ResponseUtil.isNetworkAvailable(this.getActivity())) {
            if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.getActivity()))) {
                this.openLoginActivity();
            } else {
                Intent intent = new Intent(this.getActivity(), BuyFlowActivity.class);
                this.startActivity(intent);
                MobclickAgent.onEvent(this.getActivity(), "goumaillbi", "购买流量币_服务");
            }
        } else {
            ToastUtil.show(this.getActivity(), "无网络连接，请检查后重试");
        }

    }

    private void onEarnFlow() {
        // Opens with no login check, unlike the other actions.
        Intent intent = new Intent(this.getActivity(), EarnFlowActivity.class);
        this.startActivity(intent);
        MobclickAgent.onEvent(this.getActivity(), "zhuanll", "赚流量_服务");
    }

    private void onGiveFlow() {
        // Needs both a token and a bound phone. Without a phone the bind dialog appears instead,
        // and its confirm button leads to RegisterActivity.
        if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.getActivity()))) {
            this.openLoginActivity();
        } else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(this.getActivity()))) {
            this.showBindPhoneDialog();
        } else {
            Intent intent = new Intent(this.getActivity(), GiveFlowActivity.class);
            this.startActivity(intent);
            MobclickAgent.onEvent(this.getActivity(), "songll", "送流量_服务");
        }

    }

    private void onRechargeCodeExchange() {
        // Same login-then-phone gate as onGiveFlow.
        if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.getActivity()))) {
            this.openLoginActivity();
        } else if(TextUtils.isEmpty(UserPreferenceStore.getPhone(this.getActivity()))) {
            this.showBindPhoneDialog();
        } else {
            Intent intent = new Intent(this.getActivity(), RechargeCodeToFlowActivity.class);
            this.startActivity(intent);
            MobclickAgent.onEvent(this.getActivity(), "chongzhima", "充值码_服务");
        }

    }

    private void onRechargeToMobile() {
        // Needs only a token; no phone check, unlike the give and recharge-code actions.
        if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.getActivity()))) {
            this.openLoginActivity();
        } else {
            Intent intent = new Intent(this.getActivity(), RechargeFlowToMobileActivity.class);
            this.startActivity(intent);
            MobclickAgent.onEvent(this.getActivity(), "duihuanllbao", "兑换流量包_服务");
        }

    }

    private void onSendPacket() {
        if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(this.getActivity()))) {
            this.openLoginActivity();
        } else {
            Intent intent = new Intent(this.getActivity(), RedPaperActivity.class);
            this.startActivity(intent);
            MobclickAgent.onEvent(this.getActivity(), "fahongbao", "发红包_服务");
        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0 and 1 both refresh the menu, but only for RESULT_OK with a non-null data
        // intent, so a cancelled screen leaves the menu as it is. Code 0 is also the one
        // BannerItemClickListener uses when it starts LoginActivity.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            this.refreshMenu();
        } else if(requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            this.refreshMenu();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, null);
        View contentView = inflater.inflate(R.layout.home_layout_service, null);
        this.getContentContainer().addView(contentView);
        // bindViews gets rootView rather than contentView, so its lookups cover both the base
        // layout and the added content.
        this.bindViews(rootView);
        return rootView;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden gets no onResume, so the same three refreshes
        // run here.
        if(!hidden) {
            this.refreshBanner();
            this.refreshFlowDetailEntry();
            this.refreshMenu();
        }

    }

    public void onResume() {
        super.onResume();
        this.refreshBanner();
        this.refreshFlowDetailEntry();
        this.refreshMenu();
    }
}
