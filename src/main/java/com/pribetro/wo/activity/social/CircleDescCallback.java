/*
 * Fills JoinSocialActivity's description screen from a server reply. The loading indicator is
 * dismissed on every outcome, then Gson parses the JSON. The description goes to titleView, and
 * the image path, kept in activity.inviteCode, is made absolute and loaded into logoView. Network
 * errors and parse exceptions both end in the same common_get_data_error toast.
 */
package com.pribetro.wo.activity.social;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetJoinCircleDescResponse;
import com.pribetro.wo.response.GetJoinCircleDescResponse.GetJoinCircleDescData;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class CircleDescCallback implements ResponseListener {

    final JoinSocialActivity activity;

    CircleDescCallback(JoinSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);
    }

    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();

        Gson gson = new Gson();
        try {
            GetJoinCircleDescResponse response = gson.fromJson(content, GetJoinCircleDescResponse.class);
            // A null response or a non-success code leaves the screen unchanged and shows no
            // toast; only a thrown exception reaches the error toast below.
            if (response != null && ResponseUtil.isSuccess(response.getCode())) {
                GetJoinCircleDescData data = response.getData();
                // A null data object throws here and is handled by the catch block, exactly as a
                // parse failure would be.
                activity.titleView.setText(data.getDesc());

                activity.inviteCode = data.getImg();
                // A null or empty path skips loading, so logoView keeps what it showed before and
                // inviteCode keeps the raw value.
                if (!TextUtils.isEmpty(activity.inviteCode)) {
                    // The relative path from the server is prefixed with the service host so the
                    // image loader gets a full URL. The default square icon shows until it loads.
                    activity.inviteCode = "http://service.example" + activity.inviteCode;
                    ImageLoader2.getInstance(activity).displayWithPlaceholder(activity.logoView, activity.inviteCode, R.drawable.icon_default_square);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity.getApplicationContext(), R.string.common_get_data_error);
        }
    }
}
