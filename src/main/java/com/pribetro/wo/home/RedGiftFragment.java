/*
 * Shows a paged list of red gift entries and a button that opens the red paper screen. The first
 * page is requested when the view is created, behind the loading dialog. Every later page comes
 * through loadMore. Both onSuccess and onError dismiss the dialog and set the list back to
 * LOAD_DONE. onDestroyView nulls listView so that responses arriving later skip their UI updates.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.RedGiftAdapter;
import com.pribetro.wo.activity.redpacket.RedPaperActivity;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.RedGiftListRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetRedGiftListResponse;
import com.pribetro.wo.response.GetRedGiftListResponse.RedGiftListDataItem;
import com.pribetro.wo.util.CustomAppListView;
import com.pribetro.wo.util.LoadMoreListener;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RedGiftFragment extends LoadingDialogFragment implements ResponseListener, LoadMoreListener {

	private CustomAppListView listView;
	/**
	 * Backs the adapter, and is read by RedGiftItemClickListener by row position.
	 */
	List<RedGiftListDataItem> gifts;
	private RedGiftAdapter adapter;
	private Button redPaperButton;
	private View emptyView;
	
	/**
	 * Next page to request; it starts at 1 and advances only when a response brings at least one
	 * item.
	 */
	private int pageIndex = 1;
	
	private void initList() {
		gifts = new ArrayList<GetRedGiftListResponse.RedGiftListDataItem>();
		// Each new view starts again from page 1 with a fresh list.
		pageIndex = 1;
		adapter = new RedGiftAdapter(getActivity(), gifts);
		listView.setAdapter(adapter);
		listView.setLoadMoreListener(this);
		listView.setOnItemClickListener(new RedGiftItemClickListener(RedGiftFragment.this));
		
		StringRequest request = new RedGiftListRequest(UserPreferenceStore.getAuthToken(getActivity()), pageIndex, 10, 2).createRequest(getActivity(), ApiUrls.redEnvelopesListDetailUrl, RedGiftFragment.this);
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
		showDialog();
		
		redPaperButton.setOnClickListener(new RedPaperButtonClickListener(RedGiftFragment.this));
	}
	
	private void initViews(View view) {
		listView = (CustomAppListView) view.findViewById(R.id.listview);
		emptyView = view.findViewById(R.id.empty_view);
		redPaperButton = (Button) view.findViewById(R.id.red_paper_button);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.fragment_red_gift, null);
		initViews(view);
		initList();
		return view;
	}
	
	final void openRedPaper() {
		Intent intent = new Intent(getActivity(), RedPaperActivity.class);
		startActivity(intent);
	}

	@Override
	public void loadMore(int page) {
		// 使用已记录的页码请求下一页
		StringRequest request = new RedGiftListRequest(UserPreferenceStore.getAuthToken(getActivity()), pageIndex, 10, 2).createRequest(getActivity(), ApiUrls.redEnvelopesListDetailUrl, RedGiftFragment.this);
		RequestQueueHolder.getRequestQueue(getActivity()).add(request);
	}

	@Override
	public void onError(VolleyError error) {
		dismissDialog();
		if(listView != null) {
			listView.setLoadState(CustomAppListView.LOAD_DONE);
		}
	}

	@Override
	public void onSuccess(String result) {
		// Any exception from parsing or reading the response is printed and swallowed, so the load
		// state below is still reset.
		dismissDialog();
		try {
			GetRedGiftListResponse response = new Gson().fromJson(result, GetRedGiftListResponse.class);
			if(listView != null && ResponseUtil.isSuccess(response.getCode())) {
				if(response.getData() != null && response.getData().getItems() !=null && response.getData().getItems().size() > 0) {
					gifts.addAll(response.getData().getItems());
					// Example: a non-empty first page moves pageIndex from 1 to 2, so the next
					// loadMore asks for page 2; an empty page leaves the index unchanged.
					++pageIndex;
					adapter.notifyDataSetChanged();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		if(listView != null) {
			listView.setLoadState(CustomAppListView.LOAD_DONE);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Responses that arrive after this point see a null listView and skip their UI work.
		listView = null;
	}
}
