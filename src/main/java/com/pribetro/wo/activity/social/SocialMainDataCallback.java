/*
 * Applies the social main response to SocialActivity after the first load. The JSON is parsed with
 * Gson and checked for a success code and data. Banner items become two parallel arrays: full
 * image URLs for the gallery, and raw link URLs kept in activity.bannerUrls for
 * BannerClickListener. Circle info updates the activity's counters, saves them through
 * UserPreferenceStore, and drives the balance text, friend text and three progress bars. The
 * unread message count and the current time go to SharedPreferencesHelper. Network errors and
 * parse failures change nothing on screen.
 */
package com.pribetro.wo.activity.social;

import android.text.Html;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetSocialMainResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class SocialMainDataCallback implements ResponseListener
{
	final SocialActivity activity;

	SocialMainDataCallback( SocialActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onError( VolleyError error )
	{
	}

	@Override
	public void onSuccess( String response )
	{
		GetSocialMainResponse socialResponse;
		try
		{
			socialResponse = (new Gson()).fromJson( response, GetSocialMainResponse.class );
		}
		 catch( JsonSyntaxException e)
		 {
			 e.printStackTrace();
			 return;
		 }
			// Banners and circle info are checked separately below, so a response with only one of
			// them still updates that part.
			if( socialResponse != null && ResponseUtil.isSuccess( socialResponse.getCode() ) && socialResponse.getData() != null )
			{
			if( socialResponse.getData().getBanneritems() != null && socialResponse.getData().getBanneritems().length > 0 )
			{
				// Both arrays share length and index, so a tap on gallery image i reads
				// bannerUrls[i].
				String imageUrls[] = new String[socialResponse.getData().getBanneritems().length];
				activity.bannerUrls = new String[socialResponse.getData().getBanneritems().length];
				for( int i = 0; i < socialResponse.getData().getBanneritems().length; i++ )
				{
					com.pribetro.wo.response.GetSocialMainResponse.BannerItem bannerItem = socialResponse.getData().getBanneritems()[i];
					// Image paths are joined to the host directly. Link URLs are kept raw and
					// completed only when tapped.
					imageUrls[i] = (new StringBuilder()).append( "http://app-server.example" ).append( bannerItem.getImageurl() ).toString();
					activity.bannerUrls[i] = bannerItem.getLinkurl();
				}

				activity.galleryView.init( activity, imageUrls, 2130837798, 3000, activity.dotsLayout, 2130837584, 2130837585, null, null );
				// The listener is set after init and the bannerUrls rebuild, so taps on the new
				// images read the new links.
				activity.galleryView.setMyOnItemClickListener( new BannerClickListener(this) );
			}
			if( socialResponse.getData().getCircleinfo() != null )
			{
				com.pribetro.wo.response.GetSocialMainResponse.SocialMainData circleInfo = socialResponse.getData().getCircleinfo();
				activity.indirectCount = circleInfo.getIndirectmember();
				// Only total profit is shown on screen; yesterday's profit is only saved.
				int totalProfit = circleInfo.getTotalprofit();
				int yesterdayProfit = circleInfo.getYestodayprofit();
				activity.recommenderPhone = circleInfo.getInvitephone();
				activity.recommenderName = circleInfo.getInvitename();
				activity.friendCount = circleInfo.getMembercount();
				UserPreferenceStore.setTotalEarnings( activity, totalProfit );
				UserPreferenceStore.setYesterdayEarnings( activity, yesterdayProfit );
				UserPreferenceStore.setRecommendFriendPhone( activity, activity.recommenderPhone );
				UserPreferenceStore.setRecommendFriendName( activity, activity.recommenderName );
				UserPreferenceStore.setRecommendTotalNum( activity, activity.friendCount );
				UserPreferenceStore.setRecommendIndirectNum( activity, activity.indirectCount );
				// totalCount is direct plus indirect members. For example, 4 friends and 6
				// indirect members give 10.
				activity.totalCount = activity.friendCount + activity.indirectCount;
				activity.balanceText.setText( (new StringBuilder()).append( totalProfit ).toString() );
				activity.friendText.setText( Html.fromHtml( (new StringBuilder()).append( activity.friendCount ).append( "<font color=\"#000000\"><small><small>\u4EBA</small></small></font>" ).toString() ) );
				// Each bar gets totalCount first, then its own count (total, friends or indirect)
				// and its index 0, 1 or 2. With the numbers above, the calls pass (10, 10, 0),
				// (10, 4, 1) and (10, 6, 2).
				activity.totalProgressBar.setValue( activity.totalCount, activity.totalCount, 0 );
				activity.friendProgressBar.setValue( activity.totalCount, activity.friendCount, 1 );
				activity.coinProgressBar.setValue( activity.totalCount, activity.indirectCount, 2 );
				int unreadCount = circleInfo.getUnReadCirlceMsgCount();
				// The unread count is only stored here; this class does not display it.
				SharedPreferencesHelper.putInt( activity, SharedPreferencesHelper.Field.KEY_SOCIAL_UNREAD_NUM, unreadCount );
			}
			// The update time is saved on every successful response, even when circle info is
			// absent.
			SharedPreferencesHelper.putLong( activity, SharedPreferencesHelper.Field.KEY_SOCIAL_UPDATA_LASTTIME, System.currentTimeMillis() );
		}
	}
}
