/*
 * On click, starts TotalEarningsActivity from the social screen and then records a "wdshouyi"
 * analytics event with a fixed label. Nothing is checked before starting.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenTotalEarningsListener implements View.OnClickListener
{
	final SocialActivity activity;

	OpenTotalEarningsListener( SocialActivity socialactivity )
	{
		activity = socialactivity;
	}

	@Override
	public void onClick( View view )
	{
		Intent intent = new Intent( activity, com.pribetro.wo.activity.social.TotalEarningsActivity.class );
		activity.startActivity( intent );
		MobclickAgent.onEvent( activity, "wdshouyi", "\u6D41\u91CF\u5708\u603B\u6536\u76CA_\u6D41\u91CF\u5708" );
	}
}
