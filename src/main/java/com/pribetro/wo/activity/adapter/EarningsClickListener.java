/*
 * Click handler for a friend row's earnings area. When ResponseUtil reports a network connection
 * it opens FriendTotalEarningsActivity with the friend's phone under "mobile" and nickname under
 * "user_name"; otherwise it shows a toast. The friend item is fixed when FriendsAdapter.getView
 * builds the listener for that row.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.activity.social.FriendTotalEarningsActivity;
import com.pribetro.wo.response.GetCircleFriendsResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class EarningsClickListener implements View.OnClickListener {
	private final GetCircleFriendsResponse.GetCircleFriendsItem friend;
	final FriendsAdapter adapter;
	
	EarningsClickListener(final FriendsAdapter a, final GetCircleFriendsResponse.GetCircleFriendsItem f) {
		adapter = a;
		friend = f;
	}
          
   	@Override
   	public void onClick(View v) {
   		if(ResponseUtil.isNetworkAvailable(adapter.context)){
            Intent intent = new Intent(adapter.context,FriendTotalEarningsActivity.class);
            intent.putExtra("mobile",friend.getPhone());
            intent.putExtra("user_name",friend.getNickname());
            adapter.context.startActivity(intent);
        }else{
            ToastUtil.show(adapter.context,"无网络连接，请检查后重试");
        }
   	}
}
