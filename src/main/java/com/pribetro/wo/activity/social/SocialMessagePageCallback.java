/*
 * Receives one more page of the social message list. On error and on success it dismisses the
 * loading view and stops the list view's refresh and load-more indicators. A successful response
 * with items is appended to the adapter. The page given at construction then becomes pageIndex,
 * and load-more stays on while pageCount is larger.
 */
package com.pribetro.wo.activity.social;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class SocialMessagePageCallback implements ResponseListener
{
	final SocialMessageCenterActivity activity;
	private final int page;

	SocialMessagePageCallback( SocialMessageCenterActivity socialmessagecenteractivity, int targetPage )
	{
		activity = socialmessagecenteractivity;
		page = targetPage;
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
			// An empty or failed page leaves the adapter, pageCount and pageIndex unchanged.
			if( messageResponse != null && ResponseUtil.isSuccess(messageResponse.getCode() ) && messageResponse.getData() != null && messageResponse.getData().getItems() != null && messageResponse.getData().getItems().size() > 0 )
			{
				activity.pageCount = messageResponse.getData().getTotalpages();
				activity.adapter.appendItems( messageResponse.getData().getItems() );
				activity.pageIndex = page;
				// For example, with totalpages 5, page 4 keeps load-more on (5 > 4), and page 5
				// turns it off.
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
			// Exceptions, including malformed JSON, are printed only, and the list stays as it
			// was.
			exception.printStackTrace();
		}
	}
}
