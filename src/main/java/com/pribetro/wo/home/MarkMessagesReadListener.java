/*
 * Handles the server reply to marking system messages read. On a success code it flags every item
 * in the fragment's adapter as read, refreshes the list, zeroes the stored unread count and clears
 * the badge number on tab 0. An error only dismisses the progress dialog.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.response.GetMessageListResponse.MessageListItem;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class MarkMessagesReadListener implements ResponseListener {
	final SystemMessageFragment fragment;

	MarkMessagesReadListener(SystemMessageFragment systemMessageFragment) {
		fragment = systemMessageFragment;
	}

	@Override
    public void onError(VolleyError err) {
		fragment.dismissDialog();
	}

	@Override
    public void onSuccess(String response) {
		fragment.dismissDialog();
		try{
			BaseResponse getListResponse = new Gson().fromJson(response, BaseResponse.class);
			// A body that fails to parse, or a non-success code, leaves items and counts
			// untouched; parse exceptions are caught and printed.
			if (getListResponse != null && ResponseUtil.isSuccess(getListResponse.getCode())) {
				// modify all items to read state
				for(MessageListItem item : fragment.adapter.getItems()){
					item.setRead(1);
				}
				fragment.adapter.notifyDataSetChanged();
				// reset the unread count in SharedPreferences
				SharedPreferencesHelper.putInt(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_MESSAGE_UNREAD_NUM, 0);
				// The badge is reset only when the fragment has a tab activity; the stored count
				// is zeroed either way.
				if (fragment.tabActivity != null) {
					fragment.tabActivity.getTabStrip().setTabNum(0, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
