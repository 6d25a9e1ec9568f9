/*
 * Handles the server reply to a join request from JoinSocialActivity. Loading is dismissed first
 * in every case. On a success code the joined flag is saved, SocialActivity is opened and the join
 * screen finishes. Otherwise a toast shows the server's message or the generic error text.
 */
package com.pribetro.wo.activity.social;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.response.GetJoinCircleDescResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class JoinCircleCallback implements ResponseListener {

    final JoinSocialActivity activity;

    JoinCircleCallback(JoinSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.common_get_data_error));
    }

    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();

        Gson gson = new Gson();
        try {
            // The reply is parsed as the description response type, but only the code and message
            // inherited from BaseResponse are read.
            BaseResponse response = gson.fromJson(content, GetJoinCircleDescResponse.class);
            if (response != null) {
                if (ResponseUtil.isSuccess(response.getCode())) {
                    // The flag is saved before navigating, so other screens reading
                    // UserPreferenceStore see the user as joined from this point on.
                    UserPreferenceStore.setCircleSet(activity, true);
                    Intent intent = new Intent(activity, SocialActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the join screen from the back stack, so Back from
                    // SocialActivity does not return here.
                    activity.finish();
                } else {
                    // A failure code shows the server's own message text.
                    ToastUtil.show(activity.getApplicationContext(), response.getMessage());
                }
            } else {
                ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.common_get_data_error));
            }
        } catch (Exception e) {
            // Any exception, including a Gson parse error, ends in the same generic error toast as
            // a null response.
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.common_get_data_error));
        }
    }

}
