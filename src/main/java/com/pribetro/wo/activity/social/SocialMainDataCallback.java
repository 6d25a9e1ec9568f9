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

/**
 * Applies the social main-page response to the header views and caches its figures in preferences.
 * Network errors are ignored, so the header keeps what it last showed.
 */
class SocialMainDataCallback implements ResponseListener
{
	final SocialActivity activity;

	SocialMainDataCallback( SocialActivity socialactivity )
	{
		activity = socialactivity;
	}

	@Override
	public void onError( VolleyError error )
	{
	}

	@Override
	public void onSuccess( String s )
	{
		GetSocialMainResponse getsocialmainresponse;
		try
		{
			// Malformed JSON returns before anything is stored, so the last-update time is not
			// refreshed either.
			getsocialmainresponse = (new Gson()).fromJson( s, GetSocialMainResponse.class );
		}
		 catch( JsonSyntaxException syntaxexception)
		 {
			 syntaxexception.printStackTrace();
			 return;
		 }
			if( getsocialmainresponse != null && ResponseUtil.isSuccess( getsocialmainresponse.getCode() ) && getsocialmainresponse.getData() != null )
			{
			if( getsocialmainresponse.getData().getBanneritems() != null && getsocialmainresponse.getData().getBanneritems().length > 0 )
			{
				// Both arrays share the index, so a click at position i opens the link of the
				// image shown at i.
				String as[] = new String[getsocialmainresponse.getData().getBanneritems().length];
				activity.bannerUrls = new String[getsocialmainresponse.getData().getBanneritems().length];
				for( int i = 0; i < getsocialmainresponse.getData().getBanneritems().length; i++ )
				{
					com.pribetro.wo.response.GetSocialMainResponse.BannerItem banneritem = getsocialmainresponse.getData().getBanneritems()[i];
					// Image paths get the server host prepended; link urls are stored as received.
					String ss = (new StringBuilder()).append( "http://app-server.example" ).append( banneritem.getImageurl() ).toString();
					as[i] = ss;
					activity.bannerUrls[i] = banneritem.getLinkurl();
				}

				// Rebuilt on each success that carries banners; without banners the previous set
				// stays.
				activity.galleryView.init( activity, as, 2130837798, 3000, activity.dotsLayout, 2130837584, 2130837585, null, null );
				activity.galleryView.setMyOnItemClickListener( new BannerClickListener(this) );
			}
			if( getsocialmainresponse.getData().getCircleinfo() != null )
			{
				com.pribetro.wo.response.GetSocialMainResponse.SocialMainData socialmaindata = getsocialmainresponse.getData().getCircleinfo();
				activity.coinCount = socialmaindata.getIndirectmember();
				int j = socialmaindata.getTotalprofit();
				int k = socialmaindata.getYestodayprofit();
				activity.userPhone = socialmaindata.getInvitephone();
				activity.userName = socialmaindata.getInvitename();
				activity.friendCount = socialmaindata.getMembercount();
				UserPreferenceStore.setTotalEarnings( activity, j );
				UserPreferenceStore.setYesterdayEarnings( activity, k );
				UserPreferenceStore.setRecommendFriendPhone( activity, activity.userPhone );
				UserPreferenceStore.setRecommendFriendName( activity, activity.userName );
				UserPreferenceStore.setRecommendTotalNum( activity, activity.friendCount );
				UserPreferenceStore.setRecommendIndirectNum( activity, activity.coinCount );
				// The sum scales all three bars, e.g. 3 friends and 5 indirect members give 8.
				activity.totalCount = activity.friendCount + activity.coinCount;
				activity.balanceText.setText( (new StringBuilder()).append( j ).toString() );
				activity.friendText.setText( Html.fromHtml( (new StringBuilder()).append( activity.friendCount ).append( "<font color=\"#000000\"><small><small>\u4EBA</small></small></font>" ).toString() ) );
				activity.totalProgressBar.setValue( activity.totalCount, activity.totalCount, 0 );
				activity.friendProgressBar.setValue( activity.totalCount, activity.friendCount, 1 );
				activity.coinProgressBar.setValue( activity.totalCount, activity.coinCount, 2 );
				int l = socialmaindata.getUnReadCirlceMsgCount();
				SharedPreferencesHelper.putInt( activity, SharedPreferencesHelper.Field.KEY_SOCIAL_UNREAD_NUM, l );
			}
			// Stamped on every success code, even when the circle info is missing.
			long l1 = System.currentTimeMillis();
			SharedPreferencesHelper.putLong( activity, SharedPreferencesHelper.Field.KEY_SOCIAL_UPDATA_LASTTIME, l1 );
		}
	}
}
