/*
 * Handles messages on the looper of the thread that creates it. Only message code 0 does anything:
 * it calls the activity's toggleSharePopup. Every other code is ignored.
 */
package com.pribetro.wo.activity.social;

import android.os.Handler;
import android.os.Message;

class TotalEarningsHandler extends Handler
{
	final TotalEarningsActivity activity;

	TotalEarningsHandler( TotalEarningsActivity totalearningsactivity )
	{
		super();
		activity = totalearningsactivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch( message.what )
		{
		  case 0:
			activity.toggleSharePopup();
  	    	break;
		}
	}
}
