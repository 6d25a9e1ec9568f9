/*
 * Returns the tapped contact's phone number to the caller of the friend-picker screen as the
 * "mobile" extra with RESULT_OK, then closes the screen.
 */
package com.pribetro.wo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.response.InviteUserEntity;

class SelectFriendItemClickListener implements AdapterView.OnItemClickListener {
    SelectFriendItemClickListener(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        InviteUserEntity entity = (InviteUserEntity) activity.listView.getItemAtPosition(position);
        // Title rows, already registered contacts and positions with no item are ignored, so the
        // screen stays open.
        if (entity == null || entity.isTitle() || entity.isRegistered()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("mobile", entity.getPhone());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final SelectFriendActivity activity;

}
