/*
 * Receives the response to a refresh of the reward record list. It stops the list view's refresh
 * and load-more indicators, and the success path also dismisses the loading view. A successful
 * response with at least one item replaces the adapter's items and resets pageIndex to 1.
 * Load-more is then enabled only if the server reports more than one page.
 */
package com.pribetro.wo.activity.social;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetRewardRecordResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RewardRecordRefreshCallback implements ResponseListener
{
	final RewardRecordActivity activity;

	RewardRecordRefreshCallback( RewardRecordActivity rewardrecordactivity )
	{
		activity = rewardrecordactivity;
	}

	@Override
	public void onError( VolleyError error )
	{
		if( activity.listView != null )
		{
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onSuccess( String response )
	{
		activity.dismissLoading();
		if( activity.listView != null )
		{
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		try
		{
			GetRewardRecordResponse recordResponse = (new Gson()).fromJson( response, GetRewardRecordResponse.class );
			// An empty or failed result does not clear the list, so the rows shown before the
			// refresh stay visible.
			if( recordResponse != null && ResponseUtil.isSuccess(recordResponse.getCode() ) && recordResponse.getData() != null && recordResponse.getData().getItems() != null && recordResponse.getData().getItems().size() > 0 )
			{
				activity.pageCount = recordResponse.getData().getTotalpages();
				activity.adapter.setItems( recordResponse.getData().getItems() );
				activity.pageIndex = 1;
				// For example, totalpages 1 gives 1 <= 1 and disables load-more, while totalpages
				// 4 leaves it enabled.
				if( activity.pageCount <= activity.pageIndex )
				{
					activity.listView.setPullLoadEnable( false );
				} else
				{
					activity.listView.setPullLoadEnable( true );
				}
			}
		}
		catch( Exception exception )
		{
			// Parse and other exceptions are only printed, and the adapter keeps its items.
			exception.printStackTrace();
		}
	}
}
