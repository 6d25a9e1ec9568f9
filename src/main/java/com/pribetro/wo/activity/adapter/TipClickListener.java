/*
 * Click handler for a friend's reward button that passes the friend's user id to the activity's
 * rewardFriend. FriendsAdapter attaches it only when the friend's oper code is 1.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

import com.pribetro.wo.response.GetCircleFriendsResponse;

class TipClickListener implements View.OnClickListener {
	private final GetCircleFriendsResponse.GetCircleFriendsItem friend;
	final FriendsAdapter adapter;

	TipClickListener(final FriendsAdapter a, final GetCircleFriendsResponse.GetCircleFriendsItem f) {
		adapter = a;
		friend = f;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.rewardFriend(friend.getUserid());
   		com.umeng.analytics.c.a(adapter.context, "dashang", "打赏操作_我的好友");
	}
}
