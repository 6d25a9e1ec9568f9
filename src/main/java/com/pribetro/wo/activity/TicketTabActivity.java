/*
 * Ticket page: three TicketListFragment pages with ticket types 0, 1 and 2 in a ViewPager, linked
 * to a tab strip.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pribetro.wo.R;
import com.pribetro.wo.home.TicketListFragment;
import com.pribetro.wo.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TicketTabActivity extends BaseActivity{

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private TicketTabPagerAdapter pagerAdapter;
	/**
	 * Filled in onCreate before the pager adapter is created; the adapter receives this activity.
	 */
	List<android.app.Fragment> fragments = new ArrayList<android.app.Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_ticket);
		setTitleRes(R.string.activity_ticket);
		
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.infoTabs);
		tabStrip.setTabStyle(4);
		
		viewPager = (ViewPager) this.findViewById(R.id.infoTabPager);
		TicketListFragment fragment1 = new TicketListFragment();
		fragment1.setTicketType(0);
		TicketListFragment fragment2 = new TicketListFragment();
		fragment2.setTicketType(1);
		TicketListFragment fragment3 = new TicketListFragment();
		fragment3.setTicketType(2);
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		pagerAdapter = new TicketTabPagerAdapter(this, getFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 exceeds the two neighbors any of the three pages can have, so no page is
		// destroyed while swiping.
		viewPager.setOffscreenPageLimit(3);
		// Bound after the adapter is set, so the strip finds the pager's pages.
		tabStrip.setViewPager(viewPager);
	}
	
	
}
