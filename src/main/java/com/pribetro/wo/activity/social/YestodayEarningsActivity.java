/*
 * Lists earnings records from the circle record query URL in a pull-to-refresh XListView,
 * requesting pages with MessagePageRequest through the shared Volley queue. onCreate first starts
 * CachedDataLoadTask when its static cache is null or empty. It then binds the views, sets up the
 * list and requests the current pageIndex at once. First-page and later-page responses go to
 * separate callbacks, each built with this activity. groupByDate turns a flat record list into one
 * with a title item before each run of same-date records.
 */
package com.pribetro.wo.activity.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.CircleRecordAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.MessagePageRequest;
import com.pribetro.wo.response.CirclerRecodeQueryResponse.CirclerRecodeQueryItem;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

import java.util.ArrayList;
import java.util.List;

public class YestodayEarningsActivity extends BaseActivity implements
		XListViewCallback {
	public List<CirclerRecodeQueryItem> dataList;
	public CircleRecordAdapter<CirclerRecodeQueryItem> adapter;
    RelativeLayout emptyLayout;
    RelativeLayout loadingLayout;
    XListView listView;
    TextView titleText;
	private ImageView backButton;
	int pageIndex = 1;
	int pageCount = 1;

    private void initViews() {
    	listView = (XListView)findViewById(R.id.list_yestodayearnings);
    	titleText = (TextView)findViewById(R.id.titleText);
		emptyLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
		 backButton = (ImageView) findViewById(R.id.backButton);
		  // The back button gets an OpenQuestionClickListener that holds this activity.
		  backButton.setOnClickListener(new OpenQuestionClickListener(this));
	}

	/**
	 * Unlike the other list screens, this method shows the loading view on a pull refresh too.
	 * When the network is unavailable, nothing is sent and the pull header is not stopped here.
	 */
	private void loadFirstPage() {
		if (ResponseUtil.isNetworkAvailable(this)) {
			MessagePageRequest request = new MessagePageRequest(
					UserPreferenceStore.getAuthToken(this), 1);
			StringRequest volleyRequest = request.createRequest(this,
					ApiUrls.circleRRecodeQueryUrl, new FirstRecordPageCallback(this));
			RequestQueueHolder.getRequestQueue(this).add(volleyRequest);
			showLoading();
		}
	}

	/**
	 * The page number goes to RecordPageCallback so the response can be matched to its page. The
	 * page size is left to MessagePageRequest.
	 */
	private void loadPage(int pageIndex) {
		if (ResponseUtil.isNetworkAvailable(this)) {
			MessagePageRequest request = new MessagePageRequest(
					UserPreferenceStore.getAuthToken(this), pageIndex);
			StringRequest volleyRequest = request.createRequest(this,
					ApiUrls.circleRRecodeQueryUrl, new RecordPageCallback(this,pageIndex));
			RequestQueueHolder.getRequestQueue(this).add(volleyRequest);
			showLoading();
		}
	}

	private void initList() {
		adapter = new CircleRecordAdapter<CirclerRecodeQueryItem>(this,dataList);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		// Uses the pageIndex field, which is 1 on creation, so the first load goes through
		// RecordPageCallback, not FirstRecordPageCallback.
		loadPage(pageIndex);	
   }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yestodayearnings);
		setTitleText("收益明细");
		loadEarningsData();
		initViews();
		initList();
	}

	@Override
	public void onPullStart() {
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// The starting values of 1 and 1 disable load-more. With pageIndex 3 and pageCount 4, page
		// 4 is requested.
		if (pageCount <= pageIndex) {
			listView.setPullLoadEnable(false);
		} else {
			loadPage(pageIndex + 1);
		}
	}	
	
    private void loadEarningsData(){
		// The cache is a static field, so a load starts only when it is null or empty, and later
		// openings reuse what it holds.
		if(CachedDataLoadTask.cachedData==null||CachedDataLoadTask.cachedData.isEmpty()){
        	new CachedDataLoadTask(this).execute();	
		}
	}
    
	// Inserts a title item before the first item of each new date
	List<CirclerRecodeQueryItem> groupByDate(List<CirclerRecodeQueryItem> originList){
		// Null or empty input is returned as the same object, not as a new list.
		if (originList == null || originList.size() == 0)
			return originList;
		List<CirclerRecodeQueryItem> newList = new ArrayList<CirclerRecodeQueryItem>();
		String currentDate = "";
		CirclerRecodeQueryItem item;
		for (int i = 0; i < originList.size(); ++i) {
			item = originList.get(i);
			// Null items, and items whose date is empty, are left out of the result.
			if (item == null)
				continue;
			String dateStr = item.getDate();
			if (TextUtils.isEmpty(dateStr))
				continue;
			// A title is added only when the date differs from the last kept date, so a date that
			// returns after another one gets a second title. For example, dates A, A, B, A give
			// title A, A, A, title B, B, title A, A.
			if (!currentDate.equals(dateStr)) {
				currentDate = dateStr;
				// The title item carries only the title flag and the date.
				CirclerRecodeQueryItem itemtitle = new CirclerRecodeQueryItem();
				itemtitle.setTitle(true);
				itemtitle.setDate(dateStr);
				newList.add(itemtitle);
				newList.add(item);
			} else {
				newList.add(item);
			}
		}
		return newList;
	}
	
}
