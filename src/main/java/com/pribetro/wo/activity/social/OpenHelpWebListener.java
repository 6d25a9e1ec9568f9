/*
 * Opens a fixed help page in WebViewActivity when its view is clicked. No title is passed and
 * rightbtn_hide is set to 1. If ResponseUtil reports no network, a fixed toast is shown and no
 * activity starts.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class OpenHelpWebListener implements View.OnClickListener
{
	final SocialActivity activity;

	OpenHelpWebListener( SocialActivity socialactivity )
	{
		activity = socialactivity;
	}

	@Override
	public void onClick( View view )
	{
		if( ResponseUtil.isNetworkAvailable( activity.getApplicationContext() ) )
		{
			Intent intent = new Intent( activity, com.pribetro.wo.activity.WebViewActivity.class );
			intent.putExtra( "url", "http://app-server.example/llq/question1.html" );
			intent.putExtra("rightbtn_hide",1);
			activity.startActivity( intent );
		} else
		{
			ToastUtil.show( activity.getApplicationContext(), "\u65E0\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u8BF7\u68C0\u67E5\u540E\u91CD\u8BD5" );
		}
	}
}
