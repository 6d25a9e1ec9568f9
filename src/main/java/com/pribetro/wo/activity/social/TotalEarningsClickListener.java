/*
 * Sends every click on its view to TotalEarningsActivity.onShareClick, without looking at which
 * view fired it.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

class TotalEarningsClickListener implements View.OnClickListener
{
	final TotalEarningsActivity activity;

	TotalEarningsClickListener( TotalEarningsActivity totalearningsactivity )
	{
		activity = totalearningsactivity;
	}

	@Override
	public void onClick( View view )
	{
		activity.onShareClick();
	}
}
