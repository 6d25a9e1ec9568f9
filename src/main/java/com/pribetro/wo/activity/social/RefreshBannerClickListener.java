package com.pribetro.wo.activity.social;

import android.content.Intent;

import com.pribetro.wo.activity.EarnFlowActivity;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.widget.BannerClickCallback;
import com.umeng.analytics.MobclickAgent;

// Referenced classes of package com.pribetro.wo.activity.social:
//            SocialMainRefreshCallback

class RefreshBannerClickListener implements BannerClickCallback
{
	final SocialMainRefreshCallback outer;

	RefreshBannerClickListener( SocialMainRefreshCallback socialmainrefreshcallback )
	{
		outer = socialmainrefreshcallback;
	}

	/**
	 * Opens the banner link at the clicked position from the urls the refresh callback stored on
	 * the activity.
	 */
	@Override
	public void onBannerClick( int i )
	{
		if( ResponseUtil.isNetworkAvailable( outer.activity ) )
		{
			String s = outer.activity.bannerUrls[i];
			// When handleUrl returns true, the web view and the analytics event are both skipped.
			if( !EarnFlowActivity.handleUrl( s, outer.activity ) )
			{
				Intent intent = new Intent( outer.activity, com.pribetro.wo.activity.WebViewActivity.class );
				String s2;
				// Absolute links pass through; "a/b.html" becomes the host followed by
				// "/a/b.html".
				if( s.startsWith( "http" ) )
					s2 = s;
				else
					s2 = (new StringBuilder()).append( "http://app-server.example/" ).append( s ).toString();
				intent.putExtra( "url", s2 );
				intent.putExtra( "title", "" );
				intent.putExtra( "rightbtn_hide", 1 );
				outer.activity.startActivity( intent );
				String s3 = (new StringBuilder()).append( "Banner_\u6211\u7684" ).append( s ).toString();
				MobclickAgent.onEvent( outer.activity, "banner", s3 );
			}
		} else
		{
			String s1 = "\u65E0\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u8BD5";
			ToastUtil.show( outer.activity, s1 );
		}
	}
}
