/*
 * Shows the user's paged list of package exchange records. onCreate binds the views, builds the
 * adapter and list, and requests page 1 through the page callback. Pull-to-refresh asks for page 1
 * through the refresh callback, and load-more asks for currentPage + 1 through the page callback.
 * Those callbacks write records, currentPage and totalPages back onto this activity and switch
 * load-more on or off. onLoadMore then reads those fields to decide the next request.
 */
package com.pribetro.wo.activity.buypackage;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.ExchangeAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.request.RecordPageRequest;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetFlowpackageExchangeResponse.GetFlowpackageExchangeItem;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

import java.util.List;

public class PackageRecordListActivity extends BaseActivity implements XListViewCallback {

	/**
	 * This is null when the adapter is built, and each reply then replaces it with the page just
	 * received rather than the whole list.
	 */
	public List<GetFlowpackageExchangeItem> records;
	XListView listView;
	public ExchangeAdapter<GetFlowpackageExchangeItem> recordAdapter;
	RelativeLayout contentLayout;
	RelativeLayout emptyLayout;
	private LinearLayout backLayout;
	private TextView tipText;
	/**
	 * currentPage is the last page loaded and totalPages comes from the server. Both start at 1,
	 * so onLoadMore requests nothing until a reply raises totalPages.
	 */
	int currentPage = 1;
	int totalPages = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_buy_package_records);
		setTitleText("兑换记录");
		initViews();
		setupListView();
	}

	private void setupListView() {
		recordAdapter = new ExchangeAdapter<GetFlowpackageExchangeItem>(this,
				records);

		listView.setPullRefreshEnable(true);
		// Load-more starts disabled; the callbacks enable it once totalPages exceeds the page just
		// loaded.
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);

		listView.setAdapter(recordAdapter);
		listView.setOnItemClickListener(new PackageRecordItemClickListener(this));

		// The first load goes through the page callback with page 1, so its items are appended to
		// the adapter.
		loadRecords(currentPage);

	}

	private void initViews() {

		listView = (XListView) this.findViewById(R.id.listview);
		contentLayout = (RelativeLayout) this.findViewById(R.id.record_layout);

		emptyLayout = (RelativeLayout) this.findViewById(R.id.act_empty);
		backLayout = (LinearLayout) this.findViewById(R.id.tip_layout);
		tipText = (TextView) this.findViewById(R.id.content);
		tipText.setText(Html.fromHtml("赶紧<font color=\"#24d2b6\">兑换流量包</font>吧 ！"));
		backLayout.setOnClickListener(new PackageRecordBackClickListener(this));

	}

	/**
	 * This always requests page 1 and uses the refresh callback, which replaces the adapter's
	 * items instead of appending to them.
	 */
	private void refreshRecords() {
		// Without a network connection, no request is sent and no loading indicator is shown.
		if (ResponseUtil.isNetworkAvailable(this)) {
			StringRequest request = new RecordPageRequest(
					UserPreferenceStore.getAuthToken(this), 1).createRequest(this,
					ApiUrls.flowPackageExchangeQueryUrl,
					new PackageRecordRefreshCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
			this.showLoading();
		}
	}

	private void loadRecords(int page) {
		// Without a network connection, no request is sent and no loading indicator is shown.
		if (ResponseUtil.isNetworkAvailable(this)) {
			StringRequest request = new RecordPageRequest(
					UserPreferenceStore.getAuthToken(this), page).createRequest(this,
					ApiUrls.flowPackageExchangeQueryUrl,
					new PackageRecordPageCallback(this, page));
			RequestQueueHolder.getRequestQueue(this).add(request);
			this.showLoading();
		}
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
		refreshRecords();

	}

	@Override
	public void onLoadMore() {
		// With totalPages 3 and currentPage 3, load-more is switched off; with currentPage 2, page
		// 3 is requested.
		if (totalPages <= currentPage) {
			listView.setPullLoadEnable(false);
		} else {
			// currentPage is not advanced here; the page callback sets it only on a successful
			// reply, so a failed request leaves it unchanged.
			int page = currentPage + 1;
			loadRecords(page);
		}

	}

}
