/*
 * On click, starts YestodayEarningsActivity from the social screen and then logs a "zrshouyi"
 * analytics event with a fixed label. No network check is made beforehand.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenYesterdayEarningsListener implements View.OnClickListener
{
	final SocialActivity activity;

	OpenYesterdayEarningsListener( SocialActivity socialactivity )
	{
		activity = socialactivity;
	}

	@Override
	public void onClick( View view )
	{
		Intent intent = new Intent( activity, com.pribetro.wo.activity.social.YestodayEarningsActivity.class );
		activity.startActivity( intent );
		MobclickAgent.onEvent( activity, "zrshouyi", "\u6D41\u91CF\u5708\u6628\u65E5\u6536\u76CA_\u6D41\u91CF\u5708" );
	}
}
