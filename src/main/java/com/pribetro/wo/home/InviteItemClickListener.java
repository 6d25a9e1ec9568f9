/*
 * Opens a chat screen for a tapped contact in the invite list who is not registered. It first
 * checks that the current user has a bound phone number and that the contact's number is not the
 * user's own.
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

class InviteItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsFragment fragment;

	InviteItemClickListener(ContactsFragment contactsfragment) {
		fragment = contactsfragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InviteUserEntity entity;
		entity = (InviteUserEntity) fragment.listView.getItemAtPosition(position);
		// Null rows and section-header rows ignore taps, and so do registered contacts; only
		// unregistered contacts reach the phone checks.
		if (entity != null && !entity.isTitle()) {
			if (!entity.isRegistered()) {
				// With no bound phone, only a toast appears. Otherwise the contact's phone is
				// compared with the same stored phone, so users cannot pick their own number.
				if (TextUtils.isEmpty(UserPreferenceStore.getPhone(fragment.getActivity()))) {
					ToastUtil.show(fragment.getActivity(), "未绑定手机号码");
				} else if(entity.getPhone().equals(UserPreferenceStore.getPhone(fragment.getActivity()))) {
					ToastUtil.show(fragment.getActivity(), "不能赠送给自己");
				} else {
					Intent intent = new Intent(fragment.getActivity(),
							ChatMessageActivity.class);
					// ChatMessageActivity receives the contact's number under the extra key
					// "phone".
					intent.putExtra("phone", entity.getPhone());
					fragment.startActivity(intent);
				}
			}
		}
	}
}
