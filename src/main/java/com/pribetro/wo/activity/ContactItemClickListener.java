/*
 * Toggles a contact row's selection on the invite-friend screen. It flips the row's checkbox image
 * and adds or removes the contact in the adapter's selected set. It then copies that set to the
 * activity and relabels the invite button with the count.
 */
package com.pribetro.wo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.InviteUserEntity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final InviteFriendActivity activity;

    ContactItemClickListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InviteUserEntity user = (InviteUserEntity) activity.listView.getItemAtPosition(position);
        // Null items, letter title rows and already registered contacts are ignored, so the click
        // leaves the selection and button label unchanged.
        if (null == user || user.isTitle() || user.isRegistered()) {
            return;
        }
        ImageView checkBox = (ImageView) view.findViewById(R.id.iv_invite_select);
        if (activity.adapter.getSelectedUsers().contains(user)) {
            checkBox.setImageResource(R.drawable.checkbox_uncheck);
            activity.adapter.getSelectedUsers().remove(user);
        } else {
            checkBox.setImageResource(R.drawable.checkbox_check);
            activity.adapter.getSelectedUsers().add(user);
        }

        activity.selectedUsers = activity.adapter.getSelectedUsers();
        if (activity.selectedUsers.isEmpty()) {
            activity.inviteButton.setText("邀请");
        } else {
            // For example, three selected contacts give the label 邀请(3); an empty selection falls
            // back to 邀请 alone.
            activity.inviteButton.setText("邀请(" + activity.selectedUsers.size() + ")");
        }
    }
}
