/*
 * Fills the friend total earnings screen from a business card response. The JSON is parsed with
 * Gson. If the code means success and data is present, the member count and total profit go into
 * two text views, each followed by a small-font HTML suffix. The user logo, when non-empty, is
 * loaded into the avatar view. A network error, a parse failure, a failed code or missing data all
 * end in the same toast, built from one string resource.
 */
package com.pribetro.wo.activity.social;

import android.text.Html;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetBusinessCardResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class BusinessCardCallback implements ResponseListener
{
	final FriendTotalEarningsActivity activity;

	BusinessCardCallback( FriendTotalEarningsActivity friendtotalactivity )
	{
		activity = friendtotalactivity;
	}

	@Override
	public void onError( VolleyError error )
	{
		ToastUtil.show( activity.getApplicationContext(), activity.getString( 2131034434 ) );
	}

	@Override
	public void onSuccess( String response )
	{
		GetBusinessCardResponse cardResponse;
		try
		{
			cardResponse = (new Gson()).fromJson( response, GetBusinessCardResponse.class );
		}
		catch( JsonSyntaxException e )
		{
			e.printStackTrace();
			ToastUtil.show( activity.getApplicationContext(), activity.getString( 2131034434 ) );
			return;
		}
		// Any failed check here falls through to the toast at the end of the method.
		if( cardResponse != null && ResponseUtil.isSuccess( cardResponse.getCode()) && cardResponse.getData() != null )
		{
			com.pribetro.wo.response.GetBusinessCardResponse.GetBusinessCardData card = cardResponse.getData();
			if( card != null )
			{
				// Html.fromHtml renders the nested small tags, so the suffix appears smaller than
				// the number before it.
				activity.peopleCountView.setText( Html.fromHtml( (new StringBuilder()).append( card.getMembercount() ).append( "<font><small><small>\u4EBA</small></small></font>" ).toString() ) );
				activity.balanceView.setText( Html.fromHtml( (new StringBuilder()).append( card.getTotalprofit() ).append( "<font><small><small>\u6D41\u91CF\u5E01</small></small></font>" ).toString() ) );
				String logo = card.getUserlogo();
				if( !TextUtils.isEmpty( logo ) )
				{
					String logoUrl = (new StringBuilder()).append( "http://app-server.example" ).append( logo ).toString();
					ImageLoader2.getInstance( activity ).displayWithPlaceholder( activity.avatarView, logoUrl, 2130837748 );
				}
				// Returning here skips the failure toast below, so a good card shows no message.
				return;
			}
		}
		ToastUtil.show( activity.getApplicationContext(), activity.getString( 2131034434 ) );
	}
}
