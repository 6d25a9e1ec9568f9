/*
 * Shows the user's red packet records as two fragment tabs in a ViewPager, and a list filled page
 * by page through loadMore. onCreate runs initViews, which builds the fragments, the pager adapter
 * and the tab strip. It then runs initData, which binds an empty item list to the list view.
 * loadMore queues a Volley request for the current page with this activity as listener. onSuccess
 * parses the reply with Gson, appends the items and advances the page. Both callbacks reset the
 * list's load state. onDestroy clears listView so late replies skip view work.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.RedGiftListAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.home.RedGiftFragment;
import com.pribetro.wo.home.RedPacketListFragment;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.RedGiftListRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetRedGiftListResponse;
import com.pribetro.wo.response.GetRedGiftListResponse.RedGiftListDataItem;
import com.pribetro.wo.util.CustomAppListView;
import com.pribetro.wo.util.LoadMoreListener;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.PagerSlidingTabStrip;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包记录
 */
public class MyRedPacketRecordActivty extends BaseActivity implements
		View.OnClickListener, ResponseListener, LoadMoreListener {
	private CustomAppListView listView;
	private View randomButton, sendButton;
	/**
	 * 1-based number of the next page to fetch; it advances only after a successful, non-empty
	 * page, so a failed or empty reply asks for the same page next time.
	 */
	private int page = 1;
	private RedGiftListAdapter adapter;
	private List<RedGiftListDataItem> items;
	private RedPacketRecordPagerAdapter pagerAdapter;
	/**
	 * Package-visible; initViews adds the gift fragment first and the packet list fragment second.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Index of the selected tab, updated by MyRedPacketPageListener; starts at the first tab.
	 */
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_my_redpacket);
		setTitleText("我的红包");
		initViews();
		initData();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		listView = (CustomAppListView) findViewById(R.id.listview);
		randomButton = findViewById(R.id.random_button);
		sendButton = findViewById(R.id.send_button);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_tabstrip);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		fragments.add(new RedGiftFragment());
		fragments.add(new RedPacketListFragment());

		pagerAdapter = new RedPacketRecordPagerAdapter(this, getFragmentManager(), this);
				
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps up to two pages on each side of the current one alive, so with two
		// fragments neither is torn down when switching tabs.
		viewPager.setOffscreenPageLimit(2);
		// The listener goes on the tab strip, which is linked to the pager on the next line.
		tabStrip.setOnPageChangeListener(new MyRedPacketPageListener(this));
		tabStrip.setViewPager(viewPager);
	}

	private void initData() {
		// The adapter is built on this same list instance, and onSuccess appends to it before
		// notifying, so the list must not be replaced.
		items = new ArrayList<RedGiftListDataItem>();
		adapter = new RedGiftListAdapter(this, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void loadMore(int rowCount) {
		// Requests page number page with a page size of 10; this activity is both the context and
		// the listener, so the reply lands in onSuccess or onError.
		StringRequest request = new RedGiftListRequest(
				UserPreferenceStore.getAuthToken(this), page, 10, 1).createRequest(this,
				ApiUrls.redEnvelopesListDetailUrl, this);
		RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
	}

	@Override
	public void onError(VolleyError volleyError) {
		dismissLoading();
		// listView is null after onDestroy, so an error arriving late does not touch a dead view.
		if (listView != null)
			listView.setLoadState(CustomAppListView.LOAD_DONE);
	}

	@Override
	public void onSuccess(String response) {
		dismissLoading();
		// 解析数据并更新界面
		try {
			GetRedGiftListResponse resp = new Gson().fromJson(response,
					GetRedGiftListResponse.class);
			// All of these must hold before anything is added. Example: page 1 returns 10 items,
			// the list grows to 10 and page becomes 2; a reply with no items leaves both
			// unchanged.
			if (listView != null && ResponseUtil.isSuccess(resp.getCode())
					&& resp.getData() != null && resp.getData().getItems() != null
					&& resp.getData().getItems().size() > 0) {
				items.addAll(resp.getData().getItems());
				page++;
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// Malformed JSON, or a null result from Gson on an empty body, ends up here. The load
			// state below is still reset.
			e.printStackTrace();
		}

		// Reset on every path so the list can ask for more again.
		if (listView != null)
			listView.setLoadState(CustomAppListView.LOAD_DONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.random_button:
			// 拼手气红包
			startActivity(new Intent(this, RedpaperRandomActivity.class));
			break;
		case R.id.send_button:
			// 定额发
			startActivity(new Intent(this, SendPacketActivty.class));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so network callbacks after destruction skip all view updates.
		listView = null;
	}

}
