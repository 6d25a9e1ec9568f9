/*
 * Applies the server reply to setting or changing the payment password. Success records both the
 * pay-password and quick-pass flags, shows a message matching the activity's isNewSet mode and
 * leaves the screen. A failure code shows the server's message, and network or parse errors show
 * the connection-error string.
 */
package com.pribetro.wo.activity.setting;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.SetNewPswResponse;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class PayPwdSetResultCallback implements ResponseListener {
    final PayPwdSetActivity activity;

    PayPwdSetResultCallback(final PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.err_connect);
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        try {
            SetNewPswResponse response = new Gson().fromJson(json, SetNewPswResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                // Both flags are set together on success. PswModifyCallback sets the same pair
                // when a payment password is changed there, and PayPwdEntryClickListener2 reads
                // isPayPwdSet to pick the next mode.
                UserPreferenceStore.setPayPwdSet(activity, true);
                UserPreferenceStore.setQuickPassSet(activity, true);
                if (activity.isNewSet) {
                    ToastUtil.show(activity.getApplicationContext(), "支付密码设置成功");
                } else {
                    ToastUtil.show(activity.getApplicationContext(), "支付密码修改成功");
                }
                activity.onBackPressed();
            } else {
                ToastUtil.show(activity.getApplicationContext(), response.getMessage());
            }
        } catch (Exception e) {
            ToastUtil.show(activity.getApplicationContext(), R.string.err_connect);
        }
    }
}
