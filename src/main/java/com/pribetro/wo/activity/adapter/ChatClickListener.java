/*
 * Click handler for a friend row's chat area. If no phone number is stored for the current user it
 * shows a toast; otherwise it opens ChatMessageActivity with the friend's phone under the extra
 * key "phone". It uses the adapter's context for the preference lookup, the toast and starting the
 * activity.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pribetro.wo.activity.ChatMessageActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.GetCircleFriendsResponse;
import com.pribetro.wo.util.ToastUtil;

class ChatClickListener implements View.OnClickListener {
	private final GetCircleFriendsResponse.GetCircleFriendsItem friend;
	final FriendsAdapter adapter;
	
	ChatClickListener(final FriendsAdapter a, final GetCircleFriendsResponse.GetCircleFriendsItem f) {
		adapter = a;
		friend = f;
	}
          
   	@Override
   	public void onClick(View v) {
        if(TextUtils.isEmpty(UserPreferenceStore.getPhone(adapter.context))){
            ToastUtil.show(adapter.context,"未绑定手机号码");
        }else{
            Intent intent = new Intent(adapter.context,ChatMessageActivity.class);
            intent.putExtra("phone",friend.getPhone());
            adapter.context.startActivity(intent);
        }
   	}
}
