/*
 * Both outcomes end with dismissLoading. Errors and the raw reply are logged under the contacts
 * tag. A parsed reply's items are matched against CachedDataLoadTask.cachedData, the shared list
 * that LoadShareContactsRunnable also passes to submitInvites.
 */
package com.pribetro.wo.activity;

import android.util.Log;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.ContactSyncResponse;
import com.pribetro.wo.util.CachedDataLoadTask;
import com.pribetro.wo.util.LogUtil;
import com.google.gson.Gson;

/**
 * Stores the contact sync reply on the share screen and marks the cached contacts that have
 * accounts.
 */
class ShareContactSyncCallback implements ResponseListener {
    final InviteShareActivity activity;
    
    ShareContactSyncCallback(InviteShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        LogUtil.log("contacts", Log.getStackTraceString(error));
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("contacts", response);
        // Parse errors and replies without data are caught and logged, so loading is still
        // dismissed.
        try {
            activity.syncResponse = new Gson().fromJson(response, ContactSyncResponse.class);
            InviteFriendActivity.markRegistered(CachedDataLoadTask.cachedData, activity.syncResponse.getData().getItems());
        } catch (Exception e) {
            LogUtil.log("contacts", Log.getStackTraceString(e));
        }

        activity.dismissLoading();
    }
}
