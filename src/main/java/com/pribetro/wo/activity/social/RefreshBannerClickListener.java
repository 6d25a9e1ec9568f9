/*
 * Handles a banner tap in the same way as the first-load banner listener, but reaches the activity
 * through the SocialMainRefreshCallback that installed it after a pull-to-refresh. With a network,
 * the link at the tapped position is passed to EarnFlowActivity.handleUrl first. If that returns
 * false, the link is opened in WebViewActivity and logged as a "banner" event. Without a network,
 * only a fixed toast is shown.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;

import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.BannerClickCallback;
import com.umeng.analytics.MobclickAgent;

class RefreshBannerClickListener implements BannerClickCallback
{
	final SocialMainRefreshCallback callback;

	RefreshBannerClickListener( SocialMainRefreshCallback callback )
	{
		this.callback = callback;
	}

	@Override
	public void onBannerClick( int pos )
	{
		if( ResponseUtil.isNetworkAvailable( callback.activity ) )
		{
			// bannerUrls was rebuilt by the refresh callback in the same order as the gallery
			// images, so position i matches image i.
			String url = callback.activity.bannerUrls[pos];
			if( !EarnFlowActivity.handleUrl( url, callback.activity ) )
			{
				Intent intent = new Intent( callback.activity, com.pribetro.wo.activity.WebViewActivity.class );
				String fullUrl;
				if( url.startsWith( "http" ) )
					fullUrl = url;
				else
					fullUrl = (new StringBuilder()).append( "http://app-server.example/" ).append( url ).toString();
				intent.putExtra( "url", fullUrl );
				intent.putExtra( "title", "" );
				intent.putExtra( "rightbtn_hide", 1 );
				callback.activity.startActivity( intent );
				MobclickAgent.onEvent( callback.activity, "banner", (new StringBuilder()).append( "Banner_\u6211\u7684" ).append( url ).toString() );
			}
		} else
		{
			ToastUtil.show( callback.activity, "\u65E0\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u8BD5" );
		}
	}
}
