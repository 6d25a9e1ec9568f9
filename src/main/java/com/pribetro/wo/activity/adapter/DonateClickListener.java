/*
 * Click handler for a row's reward button. It passes the row's user id and message id to the
 * fragment's rewardFriend together with a DonateCallback for the row's position, then logs an
 * analytics event.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

import com.pribetro.wo.response.GetMessageListResponse.MessageListItem;

class DonateClickListener implements View.OnClickListener{		
		/**
		 * Package-visible so that DonateCallback and DonateToastRunnable can reach the fragment
		 * and the items through it.
		 */
		final MessageAdapter adapter;
		private final String userId;
		private final MessageListItem item;
		private final int position;
		
		DonateClickListener(final MessageAdapter adapter,final String userId,final MessageListItem item,final int position){
			this.adapter=adapter;
			this.userId=userId;
			this.item=item;
			this.position=position;
		}
		
		@Override
		public void onClick(View v) {
			adapter.fragment.rewardFriend(userId, item.getMid(), new DonateCallback(this,position));
			com.umeng.analytics.c.a(adapter.context, "dashang", "打赏操作_消息");
		}
		
		
	}
