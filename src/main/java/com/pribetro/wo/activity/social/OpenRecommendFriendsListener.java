/*
 * On click, starts RecommendFriendsActivity from the social screen and then records a "wdhaoyou"
 * analytics event with a fixed label. No network check comes before the start.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenRecommendFriendsListener implements View.OnClickListener
{
	final SocialActivity activity;

	OpenRecommendFriendsListener( SocialActivity socialactivity )
	{
		activity = socialactivity;
	}

	@Override
	public void onClick( View view )
	{
		Intent intent = new Intent( activity, com.pribetro.wo.activity.social.RecommendFriendsActivity.class );
		activity.startActivity( intent );
		MobclickAgent.onEvent( activity, "wdhaoyou", "\u6211\u7684\u597D\u53CB_\u6D41\u91CF\u5708" );
	}
}
