/*
 * Shows the user's red packets as a paged list, with buttons that open the grab-random and send
 * screens. onCreateView binds the views and requests the first page, and the list's load-more
 * callback requests the current page through the same endpoint. onSuccess appends each non-empty
 * page to items, advances page and refreshes the adapter. The adapter is built over the items
 * list, and RedPacketItemClickListener reads that list, so rows and click positions stay in step.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.RedGiftListAdapter;
import com.pribetro.wo.activity.redpacket.RedpaperRandomActivity;
import com.pribetro.wo.activity.redpacket.SendPacketActivty;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.RedGiftListRequest;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetRedGiftListResponse;
import com.pribetro.wo.util.CustomAppListView;
import com.pribetro.wo.util.LoadMoreListener;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表
 */

public class RedPacketListFragment extends LoadingDialogFragment implements
		OnClickListener, ResponseListener,LoadMoreListener {

	private CustomAppListView listView;
	private RedGiftListAdapter adapter;
	/**
	 * Next page to request. It starts at 1 and grows by one only after a reply that has items, so
	 * an empty or failed page is requested again on the next load-more.
	 */
	private int page = 1;
	
	/**
	 * Package-private so RedPacketItemClickListener can read the entry for a tapped row.
	 */
	List<GetRedGiftListResponse.RedGiftListDataItem>  items;
	private View sendPacketButton;
	private View randomPacketButton;
	private View emptyView;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.redpacket_list_fragment, null);
		bindViews(contentView);			
		loadRedPackets();
		return contentView;
	}
	
	
	/**
	 * Resets to a fresh list and page 1 before the first request, then builds a new adapter over
	 * that new list.
	 */
	private void loadRedPackets(){
		items = new ArrayList<GetRedGiftListResponse.RedGiftListDataItem>();
		page = 1;
		setupAdapter();
		listView.setLoadMoreListener(this);
		listView.setOnItemClickListener(new RedPacketItemClickListener(this)); 
		
		RedGiftListRequest request = new RedGiftListRequest(
				UserPreferenceStore.getAuthToken(getActivity()), page, 10,1);
		StringRequest stringRequest = request.createRequest(getActivity(),
				ApiUrls.redEnvelopesListDetailUrl, this);
		RequestQueue queue = RequestQueueHolder.getRequestQueue(getActivity());
		queue.add(stringRequest);
		// The loading dialog is shown only for this first request; loadMore sends its request
		// without it.
		showDialog();
		
		randomPacketButton.setOnClickListener(this);
		sendPacketButton.setOnClickListener(this);
	}

	private void bindViews(View view) {
		listView = (CustomAppListView) view.findViewById(R.id.list);
		emptyView = view.findViewById(R.id.empty_view);
		randomPacketButton = view.findViewById(R.id.random_packet);
		sendPacketButton = view.findViewById(R.id.send_red_packet);
	}

	
	private void setupAdapter() {
		adapter = new RedGiftListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
	}


	/**
	 * nextItemIndex is not read; the page counter alone decides which page is fetched.
	 */
	@Override
	public void loadMore(int nextItemIndex) {
		//获取更多红包
		RedGiftListRequest request = new RedGiftListRequest(
				UserPreferenceStore.getAuthToken(getActivity()), page, 10,1);
		StringRequest stringRequest = request.createRequest(getActivity(),
				ApiUrls.redEnvelopesListDetailUrl, this);
		RequestQueue queue = RequestQueueHolder.getRequestQueue(getActivity());
		queue.add(stringRequest);
	}
	
	
	@Override
	public void onError(VolleyError error) {
		// Both reply paths dismiss the dialog and mark loading done. listView is null after
		// onDestroyView, so a late reply skips the list.
		dismissDialog();
		if (listView != null) {
			listView.setLoadState(CustomAppListView.LOAD_DONE);
		}
	}


	@Override
	public void onSuccess(String responseString) {
		dismissDialog();
		try {
			Gson gson = new Gson();
			GetRedGiftListResponse response = gson.fromJson(responseString, GetRedGiftListResponse.class);
			
			if (listView != null) {
				// listView also marks that the view still exists; after onDestroyView a late reply
				// adds nothing to items.
				if(ResponseUtil.isSuccess(response.getCode())){
					if(response.getData()!=null){
						if(response.getData().getItems()!=null&&response.getData().getItems().size()>0){
							items.addAll(response.getData().getItems());
							// For example, the first reply with items moves page from 1 to 2, so
							// the next loadMore asks for page 2.
							page ++;
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch(Exception e){
			// Any failure lands here, including the null Gson returns for empty input, which fails
			// on getCode; the load state is still reset below.
			e.printStackTrace();
		}
		if (listView != null) {
			listView.setLoadState(CustomAppListView.LOAD_DONE);
		}
		return;
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons registered in loadRedPackets send clicks here; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.random_packet:
			//跳转到抢红包的页面
			Intent intent = new Intent(getActivity(), RedpaperRandomActivity.class);
			startActivity(intent);
			break;
  	    //发红包
		case R.id.send_red_packet:
			Intent intent2 = new Intent(getActivity(), SendPacketActivty.class);
			startActivity(intent2);
	        break;
		default:
			break;
		}
		
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so that replies arriving after the view is gone skip every list update.
		listView = null;
	}

}
