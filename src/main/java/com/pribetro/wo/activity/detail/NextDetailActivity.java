/*
 * Lists carry-over detail records page by page in an XListView. initList attaches the adapter and
 * loads the current page. Pull-to-refresh requests page 1 through FirstPageListener. Load-more
 * requests the next page through CarryOverPageListener while pageCount is above currentPage. The
 * bottom button opens a full-height popup with the explanation text.
 */
package com.pribetro.wo.activity.detail;

import android.view.ViewGroup.LayoutParams;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.CarryOverDetailsAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.PageRequest;
import com.pribetro.wo.response.GetCarryOverDetailsResponse.GetCarryOverDetailsItem;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.widget.BottomPopupWindow;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

import java.util.List;

public class NextDetailActivity extends BaseActivity implements
		XListViewCallback {

	String explanation;

	public List<GetCarryOverDetailsItem> items;

	/**
	 * Both counters start at 1, so onLoadMore does not request another page until pageCount
	 * exceeds currentPage.
	 */
	int pageCount = 1;
	int currentPage = 1;
	BottomPopupWindow explanationPopup;
	private ImageView emptyImage;

	XListView listView;

	public CarryOverDetailsAdapter<GetCarryOverDetailsItem> adapter;


	/**
	 * Requests one page with the auth token and passes the page number on to the listener. Without
	 * a network nothing is queued and no message is shown.
	 */
	private void loadPage(int page) {
		if (ResponseUtil.isNetworkAvailable(this)) {
			StringRequest request = new PageRequest(
					UserPreferenceStore.getAuthToken(this), page)
					.createRequest(this, ApiUrls.getCarryoverDetailsUrl,
							new CarryOverPageListener(this, page));
			RequestQueueHolder.getRequestQueue(this).add(request);
			showLoading();
		}
	}

	private RelativeLayout loadingLayout;

	private void initList() {
		adapter = new CarryOverDetailsAdapter<GetCarryOverDetailsItem>(
				this, items);

		listView.setPullRefreshEnable(true);
		// Load-more starts disabled; onLoadMore switches it off once the last known page has been
		// reached.
		listView.setPullLoadEnable(false);
		listView.setAddSpacingFooter(false);
		listView.initView();
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		// The first request is sent only after setAdapter, so the adapter is attached before any
		// response can arrive.
		loadPage(currentPage);
	}

	RelativeLayout emptyLayout;

	private void initViews() {
		listView = (XListView) findViewById(R.id.nextDetail_listView);
		emptyLayout = (RelativeLayout) findViewById(R.id.nextDetail_emptyLayout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		emptyImage = (ImageView) findViewById(R.id.nextDetail_emptyImage);
		setRightBackground(R.drawable.ic_title_eg);
		setBottomButtonListener(new RefreshClickListener(this));
	}

	/**
	 * Always asks for page 1, with its own listener, whatever the value of currentPage.
	 */
	private void refreshList() {
		if (ResponseUtil.isNetworkAvailable(this)) {
			StringRequest request = new PageRequest(
					UserPreferenceStore.getAuthToken(this), 1)
					.createRequest(this, ApiUrls.getCarryoverDetailsUrl,
							new FirstPageListener(this));
			RequestQueueHolder.getRequestQueue(this).add(request);
			showLoading();
		}
	}

	@Override
	public void onPullStart() {

	}

	@Override
	public void onRefresh() {
		refreshList();
	}

	@Override
	public void onLoadMore() {
		// With pageCount 3 and currentPage 1, this requests page 2. With both at 1, load-more is
		// switched off instead.
		if (pageCount <= currentPage) {
			listView.setPullLoadEnable(false);
		} else {
			loadPage(currentPage + 1);
		}

	}

	public void showExplanation() {
		View container = findViewById(R.id.container);
		LayoutInflater inflater = LayoutInflater.from(this);
		View popupView = inflater
				.inflate(R.layout.dialog_current_explanation, null);
		explanationPopup = new BottomPopupWindow(this, popupView);
		// The popup fills the height.
		explanationPopup.setHeight(LayoutParams.MATCH_PARENT);
		explanationPopup.showAtLocation(container,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		TextView popupTitle = (TextView) popupView
				.findViewById(R.id.explanation_title);
		popupTitle.setText("结转流量说明");

		TextView popupContentText = (TextView) popupView
				.findViewById(R.id.explanation_content);
		popupContentText.setText(explanation);

		// ScrollingMovementMethod lets long explanation text scroll inside its TextView.
		popupContentText.setMovementMethod(new ScrollingMovementMethod());

		// The listener is set on the whole popup view, so a tap anywhere in it reaches
		// DismissDialogListener.
		popupView.setOnClickListener(new DismissDialogListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nextdetail);
		setTitleText("结转流量币明细");

		initViews();

		// initViews must run first because initList uses listView.
		initList();
	}
}
