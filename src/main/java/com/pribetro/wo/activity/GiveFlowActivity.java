/*
 * Holds three tabbed fragment pages for recent contacts, contacts and transfer, with the stored
 * liuliangbi balance shown above them. That balance is displayed at once, and then a
 * ChannelRequest sent through GiveFlowBalanceCallback refreshes it when a network is present.
 * Search clicks, the right button and page changes each go to a separate listener class that
 * receives this activity.
 */
package com.pribetro.wo.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.home.ContactsFragment;
import com.pribetro.wo.home.LoadingDialogFragment;
import com.pribetro.wo.home.RecentContactsFragment;
import com.pribetro.wo.home.TransferFragment;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ChannelRequest;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class GiveFlowActivity extends BaseActivity {
	TextView flowCountText;
	int flowCount;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	int position=0;
	private GiveFlowPagerAdapter pagerAdapter;
	/**
	 * Filled in onCreate, in tab order, before the pager adapter is created.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_givefrom);
		setTitleRes(R.string.title_give_other);
		flowCountText = (TextView)findViewById(R.id.existingflow);
		flowCount = UserPreferenceStore.getLiuliangbi(this);
		flowCountText.setText(String.valueOf(flowCount));
		this.findViewById(R.id.search).setOnClickListener(new GiveFlowSearchClickListener(this));
		this.findViewById(R.id.rightButton).setOnClickListener(new GiveFlowSearchButtonListener(this));
		tabStrip=(PagerSlidingTabStrip)findViewById(R.id.tabStrip);
		tabStrip.setTabStyle(4);
		viewPager=(ViewPager)findViewById(R.id.viewPager);
		// RecentContactsFragment receives the ViewPager itself, so it must be created after
		// viewPager is found.
		fragments.add(new RecentContactsFragment(viewPager));
		fragments.add(new ContactsFragment());
		fragments.add(new TransferFragment());
		pagerAdapter = new GiveFlowPagerAdapter(this,
				getFragmentManager(),this);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 covers every neighbour of each of the three pages, so all the fragments
		// stay alive while the user swipes.
		viewPager.setOffscreenPageLimit(3);
		tabStrip.setOnPageChangeListener(new GiveFlowPageChangeListener(this));
		tabStrip.setViewPager(viewPager);
		if(ResponseUtil.isNetworkAvailable(getApplicationContext())){
			StringRequest request = new ChannelRequest(this,UserPreferenceStore.getAuthToken(this)).createRequest(this, ApiUrls.refreshMainPageUrl, new GiveFlowBalanceCallback(this));
			RequestQueueHolder.getRequestQueue(getApplicationContext()).add(request);
			showLoading();
		}else{
			// Offline, the balance simply stays the stored value shown above.
			flowCount = UserPreferenceStore.getLiuliangbi(this);
			flowCountText.setText(String.valueOf(flowCount));
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the activity restarts after being stopped, finds the fragment tagged with
		// RecentContactsFragment's simple name and, if there is one, releases it as a
		// LoadingDialogFragment.
		LoadingDialogFragment dialog = (LoadingDialogFragment)getFragmentManager().findFragmentByTag(RecentContactsFragment.class.getSimpleName());
		if (dialog!=null) {
			dialog.release();
		}
	}
}
