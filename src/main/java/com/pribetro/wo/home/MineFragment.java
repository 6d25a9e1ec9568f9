/*
 * Builds the "me" tab on top of HomeBaseFragment's layout, from which it uses phoneView, tipView,
 * subtitleView, iconView and getContentContainer. bindViews wires each panel to a listener class
 * that calls back into this fragment's package-private members. User info, account panels and the
 * menu grid are all read from UserPreferenceStore. They are refreshed on every onResume and
 * whenever the fragment is shown again after being hidden.
 */
package com.pribetro.wo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.AccountDetailActivity;
import com.pribetro.wo.activity.adapter.DynamicMenuAdapter;
import com.pribetro.wo.activity.setting.SettingActivity;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.manager.MainMenuLoader;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListData;
import com.pribetro.wo.response.GetDynamicMenuListResponse.GetDynamicMenuListItem;
import com.pribetro.wo.widget.NoAutoHeightGridView;

import java.util.ArrayList;

public class MineFragment extends HomeBaseFragment {
	
	private RelativeLayout loggedOutPanel;
	private RelativeLayout loggedInPanel;
	private RelativeLayout socialPanel;
	private RelativeLayout friendsPanel;
	
	private TextView balanceView;
	private TextView pointsView;
	
	/**
	 * Read by MenuItemClickListener2 to map a grid position to its menu item.
	 */
	DynamicMenuAdapter menuAdapter;
	private NoAutoHeightGridView menuGrid;

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// Request codes 0 and 1 both reload the menu, but only on RESULT_OK with non-null data;
		// other results are ignored.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			refreshMenu();
		} else if(requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			refreshMenu();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The saved state is not passed on; a null Bundle is given to the base view instead.
		View view = super.onCreateView(inflater, container, null);
		
		View child = inflater.inflate(R.layout.item_history_mine, null);
		// The child is added before bindViews, so the ids it holds can be found from the root
		// view.
		getContentContainer().addView(child);
		bindViews(view);
		return view;
	}
	
	private void bindViews(View view) {
		// 标题
		phoneView.setText("我");
		// 选择框
		View pop = view.findViewById(R.id.top_pop);
		pop.setVisibility(View.GONE);
		View editRl = view
				.findViewById(R.id.edit_profile);
				editRl.setVisibility(View.VISIBLE);
		TextView tv = (TextView) view.findViewById(R.id.edit_profile_tv);
		tv.setBackgroundResource(R.drawable.arrow_right);
		// The edit_profile view leads to settings through onMineClick, while login_ll below leads
		// to profile editing.
		editRl.setOnClickListener(new MineLoginClickListener(MineFragment.this));
		
		view.findViewById(R.id.login_ll).setOnClickListener(new EditProfileClickListener(MineFragment.this));
		
		tipView = (TextView) view.findViewById(R.id.tv_nickname);
		subtitleView = (TextView) view.findViewById(R.id.subtitle_tv);
		iconView = (ImageView) view.findViewById(R.id.head_icon_iv);
		
		loggedOutPanel = (RelativeLayout) view.findViewById(R.id.not_loggedin_rl);
		loggedInPanel = (RelativeLayout) view.findViewById(R.id.loggedin_rl);
		
		view.findViewById(R.id.join_social).setOnClickListener(new JoinSocialClickListener(MineFragment.this));
		
		socialPanel = (RelativeLayout) view.findViewById(R.id.social_rl);
		socialPanel.setOnClickListener(new SocialClickListener(MineFragment.this));
		
		friendsPanel = (RelativeLayout) view.findViewById(R.id.friends_rl);
		friendsPanel.setOnClickListener(new RecommendFriendsClickListener(MineFragment.this));
		
		balanceView = (TextView) view.findViewById(R.id.balance_tv);
		pointsView = (TextView) view.findViewById(R.id.points_tv);
		
		// Initial values; refreshAccountState writes them again on resume whenever the circle is
		// set.
		balanceView.setText(UserPreferenceStore.getTotalEarnings(getActivity())+"");
		pointsView.setText(UserPreferenceStore.getRecommendTotalNum(getActivity())+"");
		
		menuGrid = (NoAutoHeightGridView) view.findViewById(R.id.menu_grid);
		
		ArrayList<GetDynamicMenuListItem> items = readMenuItems();
		menuAdapter = new DynamicMenuAdapter(MineFragment.this, items);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(new MenuItemClickListener2(MineFragment.this));
	}
	
	/**
	 * Prefers the stored main menu. Without one, the cached menu is used only while the stored
	 * menu version is still "0", which is also the default when no version is stored. Otherwise
	 * this returns null. Each cast needs getMyitems to return an ArrayList.
	 */
	private ArrayList<GetDynamicMenuListItem> readMenuItems() {
		ArrayList<GetDynamicMenuListItem> data = null;
		
		GetDynamicMenuListData main = UserPreferenceStore.getMainMenu(getActivity());
		if(main != null) {
			data = (ArrayList<GetDynamicMenuListItem>) main.getMyitems();
		} else {
			String lastVer = SharedPreferencesHelper.getString(getActivity(), Field.KEY_MAIN_MENU_VER, "0");
			if("0".equals(lastVer)) {
				GetDynamicMenuListData cache = MainMenuLoader.loadCachedMainMenu(getActivity());
				if(cache != null) {
					data = (ArrayList<GetDynamicMenuListItem>) cache.getMyitems();
				}
			}
		}
		return data;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
		refreshAccountState();
		refreshMenu();
	}
	
	/**
	 * Logged in: shows phone, nickname and, if stored, the header image with the host prefix and
	 * the default head as placeholder. Logged out: shows the login prompt, an empty subtitle and
	 * the default head.
	 */
	private void refreshUserInfo() {
		if(!TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))) {
			String phone = UserPreferenceStore.getPhone(getActivity());
			subtitleView.setText(phone);
			
			String nick = UserPreferenceStore.getNickname(getActivity());
			tipView.setText(nick);
			
			String header = UserPreferenceStore.getHeader(getActivity());
			// An empty header leaves the icon unchanged.
			if(!TextUtils.isEmpty(header)) {
				ImageLoader2.getInstance(getActivity()).displayWithPlaceholder(iconView, "http://portal.example" + header, R.drawable.head_default);
			}
		} else {
			tipView.setText(R.string.home_login);
			subtitleView.setText("");
			ImageLoader2.getInstance(getActivity()).displayResource(iconView, R.drawable.head_default);
		}
	}
	
	private void refreshAccountState() {
		// Chooses which of the two panels is visible.
		if(UserPreferenceStore.isCircleSet(getActivity())) {
			loggedOutPanel.setVisibility(View.GONE);
			loggedInPanel.setVisibility(View.VISIBLE);
			balanceView.setText(UserPreferenceStore.getTotalEarnings(getActivity()) + "");
			pointsView.setText(UserPreferenceStore.getRecommendTotalNum(getActivity()) + "");
		} else {
			loggedOutPanel.setVisibility(View.VISIBLE);
			loggedInPanel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Needs menuAdapter from bindViews. A null or empty item list hides the grid and leaves the
	 * adapter's previous items in place.
	 */
	private void refreshMenu() {
		ArrayList<GetDynamicMenuListItem> items = readMenuItems();
		if(items != null && items.size()>0) {
			menuGrid.setVisibility(View.VISIBLE);
			menuAdapter.setItems(items);
		} else {
			menuGrid.setVisibility(View.GONE);
		}
	}
	
	private void onAccountDetail() {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))) {
			openLoginActivity();
		} else {
			Intent intent = new Intent(getActivity(), AccountDetailActivity.class);
			startActivity(intent);
			com.umeng.analytics.c.a(getActivity(), "zhmingxi", "账户明细_我的");
		}
	}
	
	/**
	 * Called by MineLoginClickListener; users who are not logged in go to login instead of
	 * settings.
	 */
	final void onMineClick() {
		if(TextUtils.isEmpty(UserPreferenceStore.getAuthToken(getActivity()))) {
			openLoginActivity();
		} else {
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A fragment shown again after hide does not get onResume, so the same refreshes are
		// repeated here.
		if(!hidden) {
			refreshUserInfo();
			refreshAccountState();
			refreshMenu();
		}
	}
}
