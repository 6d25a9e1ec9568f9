/*
 * Handles the recent-contacts server reply. A success with a non-empty list replaces the
 * fragment's contacts, strips blank entries, updates the adapter through handler message 0 and
 * saves the list to the per-user cache. Every other outcome falls back to loading the cache,
 * including network errors, unparsable bodies, failure codes and empty lists.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetRecentContactsResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RecentContactsResponseListener implements ResponseListener {
    final RecentContactsFragment fragment;

    RecentContactsResponseListener(RecentContactsFragment recentcontactsfragment) {
        fragment = recentcontactsfragment;
    }

    @Override
    public void onError(VolleyError err) {
        fragment.loadFromCache();
    }

    @Override
    public void onSuccess(String response) {
        GetRecentContactsResponse getContactsResponse = null;
        // Parse errors are caught so that getContactsResponse stays null and the cache fallback
        // below runs.
        try{
            getContactsResponse = new Gson().fromJson(response,
                    GetRecentContactsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getContactsResponse != null && ResponseUtil.isSuccess(getContactsResponse.getCode())) {
            if (getContactsResponse.getData() != null && getContactsResponse.getData().getItems() != null
                    && getContactsResponse.getData().getItems().size() > 0) {
                fragment.contacts = getContactsResponse.getData().getItems();
                fragment.removeEmptyEntries();
                fragment.handler.sendEmptyMessage(0);
                // Saving happens after blanks are removed and replaces the cached rows, so the
                // cache holds the latest cleaned server list.
                RecentContactsFragment.saveContacts(fragment.getActivity(), fragment.userPhone, fragment.contacts);
            } else {
                fragment.loadFromCache();
            }
        } else {
            fragment.loadFromCache();
        }
    }
}
