package com.pribetro.wo.activity.social;

import android.view.View;

/**
 * Sends every click on its view to SocialActivity.onShareClick, whichever view was clicked.
 */
class SocialMainClickListener implements View.OnClickListener
{
	final SocialActivity activity;

	SocialMainClickListener( SocialActivity socialactivity )
	{
		activity = socialactivity;
	}

	@Override
	public void onClick( View view )
	{
		activity.onShareClick();
	}
}
