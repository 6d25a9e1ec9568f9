/*
 * Hosts the message center as two swipeable tabs under a sliding tab strip, with the
 * system-message page first and the social-message page second. onCreate fills the fragments list
 * before building MessageTabPagerAdapter, which receives this activity, and TabPageChangeListener
 * receives page changes through the tab strip.
 */
package com.pribetro.wo.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.home.SocialMessageFragment;
import com.pribetro.wo.home.SystemMessageFragment;
import com.pribetro.wo.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterTabActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;

    public PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    private ViewPager viewPager;

    private MessageTabPagerAdapter pagerAdapter;

    SocialMessageFragment messageFragment;

    View rightView;

    /**
     * 各页签对应的Fragment
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    int currentIndex = 0;

    boolean isFirstLoad = true;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_tab);
        this.setTitleRes(R.string.message_center);
        rightView = this.findViewById(R.id.title_right);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTabStrip);

        tabStrip.setTabStyle(5);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Kept in its own field as well as in fragments, so it can be reached directly.
        messageFragment = new SocialMessageFragment(this);
        fragments.add(new SystemMessageFragment(this));
        fragments.add(messageFragment);
        pagerAdapter = new MessageTabPagerAdapter(this, getFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        // The listener is set on the strip, not the pager, before setViewPager links the two.
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        tabStrip.setViewPager(viewPager);
    }
}
