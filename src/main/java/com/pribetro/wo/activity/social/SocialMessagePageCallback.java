package com.pribetro.wo.activity.social;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

/**
 * Handles one "load more" page of messages; page is the requested page number.
 */
class SocialMessagePageCallback implements ResponseListener
{
	final SocialMessageCenterActivity activity;
	private final int page;

	SocialMessagePageCallback( SocialMessageCenterActivity socialmessagecenteractivity, int i )
	{
		activity = socialmessagecenteractivity;
		page = i;
	}

	@Override
	public void onError( VolleyError error )
	{
		activity.dismissLoading();
		if( activity.listView != null )
		{
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onSuccess( String s )
	{
		activity.dismissLoading();
		if( activity.listView != null )
		{
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		try
		{
			GetMessageListResponse getmessagelistresponse = (new Gson()).fromJson( s, GetMessageListResponse.class );
			// An empty page leaves items and paging state unchanged.
			if( getmessagelistresponse != null && ResponseUtil.isSuccess(getmessagelistresponse.getCode() ) && getmessagelistresponse.getData() != null && getmessagelistresponse.getData().getItems() != null && getmessagelistresponse.getData().getItems().size() > 0 )
			{
				activity.pageCount = getmessagelistresponse.getData().getTotalpages();
				activity.adapter.appendItems( getmessagelistresponse.getData().getItems() );
				activity.pageIndex = page;
				// E.g. total 3 with page 3 disables load-more; page 2 keeps it on.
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
			exception.printStackTrace();
		}
	}
}
