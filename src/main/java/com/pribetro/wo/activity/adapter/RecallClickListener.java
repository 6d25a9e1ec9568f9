/*
 * Click handler for a friend's recall button that passes the friend's phone to the activity's
 * sendSmsInvite. FriendsAdapter attaches it only when the friend's oper code is 2.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

import com.pribetro.wo.response.GetCircleFriendsResponse;

class RecallClickListener implements View.OnClickListener {
	private final GetCircleFriendsResponse.GetCircleFriendsItem friend;
	final FriendsAdapter adapter;
	
	RecallClickListener(final FriendsAdapter a, final GetCircleFriendsResponse.GetCircleFriendsItem f) {
		adapter = a;
		friend = f;
	}
          
   	@Override
   	public void onClick(View v) {
   		adapter.activity.sendSmsInvite(friend.getPhone());
   	}
}
