/*
 * Opens a chat screen for a tapped recent contact that is not registered. It first checks that the
 * current user has a bound phone and that the contact is not the user's own number. Registered
 * contacts and header rows ignore taps.
 */
package com.pribetro.wo.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.ChatMessageActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.util.ToastUtil;

class RecentContactsItemClickListener implements AdapterView.OnItemClickListener {
    final RecentContactsFragment fragment;

    RecentContactsItemClickListener(RecentContactsFragment recentContactsFragment) {
        fragment = recentContactsFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        InviteUserEntity entity = (InviteUserEntity) fragment.listView.getItemAtPosition(position);
        if (entity != null && !entity.isTitle()) {
            if (!entity.isRegistered()) {
                // Without a bound phone only a toast appears. Otherwise the contact's phone is
                // compared with the same stored value before the chat opens.
                if (TextUtils.isEmpty(UserPreferenceStore.getPhone(fragment.getActivity()))) {
                    ToastUtil.show(fragment.getActivity(), "未绑定手机号码");
                } else if(entity.getPhone().equals(UserPreferenceStore.getPhone(fragment.getActivity()))) {
                    ToastUtil.show(fragment.getActivity(), "不能赠送给自己");
                } else {
                    Intent intent = new Intent(fragment.getActivity(), ChatMessageActivity.class);
                    // ChatMessageActivity receives the contact's number under the extra key
                    // "phone".
                    intent.putExtra("phone", entity.getPhone());
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
