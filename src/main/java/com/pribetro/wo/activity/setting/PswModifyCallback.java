/*
 * Handles the reply to a password change on PswModifyActivity, which covers either the login
 * password or the payment password depending on its isLoginPwd flag. On success it updates local
 * records and leaves the screen; otherwise it shows the server's message or a failure toast.
 */
package com.pribetro.wo.activity.setting;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.ModifyPswResponse;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class PswModifyCallback implements ResponseListener {
    final PswModifyActivity activity;

    PswModifyCallback(final PswModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), "修改失败");
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        try {
            ModifyPswResponse response = new Gson().fromJson(json, ModifyPswResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                if (activity.isLoginPwd) {
                    // The saved password is read from the edit field when the reply arrives,
                    // trimmed, and stored against the phone kept in preferences, not against any
                    // value captured when the request was made.
                    ResponseUtil.savePassword(activity.getApplicationContext(), UserPreferenceStore.getPhone(activity), activity.newPwdEdit
                            .getText().toString().trim());
                    ToastUtil.show(activity.getApplicationContext(), "密码修改成功");
                } else {
                    // For the payment password only the flags change locally; no password text is
                    // stored.
                    UserPreferenceStore.setPayPwdSet(activity, true);
                    UserPreferenceStore.setQuickPassSet(activity, true);
                    ToastUtil.show(activity.getApplicationContext(), "支付密码修改成功");
                }
                activity.onBackPressed();
            } else {
                ToastUtil.show(activity.getApplicationContext(), response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity.getApplicationContext(), "修改失败");
        }
    }
}
