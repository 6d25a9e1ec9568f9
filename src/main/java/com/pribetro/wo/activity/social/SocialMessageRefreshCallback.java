/*
 * Receives the response to a refresh of the social message list. Both paths stop the list view's
 * refresh and load-more indicators, and success also dismisses the loading view. A successful,
 * non-empty response replaces the adapter's items and resets pageIndex to 1. Load-more is then
 * enabled only if more than one page exists.
 */
package com.pribetro.wo.activity.social;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class SocialMessageRefreshCallback implements ResponseListener
{
	final SocialMessageCenterActivity activity;

	SocialMessageRefreshCallback( SocialMessageCenterActivity socialmessagecenteractivity )
	{
		activity = socialmessagecenteractivity;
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
			GetMessageListResponse messageResponse = (new Gson()).fromJson( response, GetMessageListResponse.class );
			// When the response is empty or fails, the old messages stay in the adapter rather
			// than being cleared.
			if( messageResponse != null && ResponseUtil.isSuccess(messageResponse.getCode() ) && messageResponse.getData() != null && messageResponse.getData().getItems() != null && messageResponse.getData().getItems().size() > 0 )
			{
				activity.pageCount = messageResponse.getData().getTotalpages();
				activity.adapter.setItems( messageResponse.getData().getItems() );
				activity.pageIndex = 1;
				// For example, totalpages 1 disables load-more (1 <= 1), and totalpages 2 enables
				// it.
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
			// Parse and other exceptions are printed only, and the displayed list is unchanged.
			exception.printStackTrace();
		}
	}
}
