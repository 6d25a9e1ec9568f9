/*
 * Opens a tapped system message in WebViewActivity and records it as read in two places. If the
 * item's read flag is 0, it lowers the stored unread count, sets the item's flag and updates the
 * badge on tab 0. If the item's id is not yet in owner.readIds, it appends the id to the read list
 * stored for the current phone and refreshes the adapter.
 */
package com.pribetro.wo.home;

import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MESSAGE_READ_LIST;
import static com.pribetro.wo.manager.SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;

import java.io.File;
import java.util.Arrays;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final SystemMessageFragment owner;

	MessageItemClickListener(SystemMessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list view's header occupies position 0
		int realpos = position - 1;
		// A tap on the header gives realpos -1 and does nothing.
		if (realpos >= 0) {
			Intent intent = new Intent(owner.getActivity(), WebViewActivity.class);
			String url = "http://portal.example/wap/message" + File.separator + owner.adapter.getItems().get(realpos).getMid();
			intent.putExtra("url", url);
			intent.putExtra("title", owner.adapter.getItems().get(realpos).getTitle());
			intent.putExtra("rightbtn_hide", 1);
			owner.startActivity(intent);
			if (owner.adapter.getItems().get(realpos).getRead() == 0) {
				int count = SharedPreferencesHelper.getInt(owner.getActivity(),
					KEY_MESSAGE_UNREAD_NUM, 0);
				// The count never goes below 0: a stored 3 becomes 2, and a stored 0 stays 0. The
				// same value goes to the tab badge.
				count = count > 0 ? count - 1 : 0;
				SharedPreferencesHelper.putInt(owner.getActivity(), KEY_MESSAGE_UNREAD_NUM, count < 0 ? 0 : count);
				owner.adapter.getItems().get(realpos).setRead(1);
				if (owner.tabActivity != null) {
					owner.tabActivity.getTabStrip().setTabNum(0, count);
				}
			}
			if ((owner.readIds == null)
				|| (!Arrays.asList(owner.readIds).contains("" + owner.adapter.getItems().get(realpos).getMid()))) {
				// The read list is ids each followed by "|"; for example, readIdsRaw "12|" plus id
				// 34 gives "12|34|". The key includes the phone number, so each account keeps its
				// own list.
				String readList = owner.readIdsRaw + owner.adapter.getItems().get(realpos).getMid() + "|";
				SharedPreferencesHelper.putStringByName(owner.getActivity(),
					KEY_MESSAGE_READ_LIST + UserPreferenceStore.getPhone(owner.getActivity()),
					readList);
				// loadReadIds runs between the write and setTypes, so the adapter receives
				// owner.readIds as it stands after the new id is stored.
				owner.loadReadIds();
				owner.adapter.setTypes(owner.readIds);
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
}
