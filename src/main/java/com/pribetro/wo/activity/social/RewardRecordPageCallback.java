/*
 * Receives the response for one more page of the reward record list. On success or on error, the
 * list view's refresh and load-more indicators are stopped whenever the list view exists. A
 * successful, non-empty page is appended to the adapter. The page number given at construction
 * becomes the activity's pageIndex only after that page arrives with items. The activity's
 * pageCount is then compared with it to decide whether load-more stays available.
 */
package com.pribetro.wo.activity.social;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetRewardRecordResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RewardRecordPageCallback implements ResponseListener
{
	final RewardRecordActivity activity;
	private final int page;

	RewardRecordPageCallback( RewardRecordActivity rewardrecordactivity, int targetPage )
	{
		activity = rewardrecordactivity;
		page = targetPage;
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
			// A failed code, missing data or an empty item list leaves pageCount, pageIndex and
			// the adapter as they were.
			if( recordResponse != null && ResponseUtil.isSuccess(recordResponse.getCode() ) && recordResponse.getData() != null && recordResponse.getData().getItems() != null && recordResponse.getData().getItems().size() > 0 )
			{
				// For example, with totalpages 3, arriving page 2 keeps load-more on (3 > 2), and
				// page 3 turns it off (3 <= 3).
				activity.pageCount = recordResponse.getData().getTotalpages();
				activity.adapter.appendItems( recordResponse.getData().getItems() );
				activity.pageIndex = page;
				// stop offering "load more" once the last page is reached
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
			// Any exception, including a Gson parse error, is only printed, and the list keeps its
			// current rows.
			exception.printStackTrace();
		}
	}
}
