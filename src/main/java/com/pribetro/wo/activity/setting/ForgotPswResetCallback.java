/*
 * Handles the server reply to a forgotten-password reset. On success it compares the reset phone
 * with the last stored account, saves the new password, sends the finish broadcast, opens
 * LoginActivity and leaves the screen; a failure code shows the server's message and any exception
 * shows a failure toast. Network errors dismiss loading and show the request-error message.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.login.LoginActivity;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.SetNewPswResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class ForgotPswResetCallback implements ResponseListener {
    final ForgotPswAcitivity activity;
    /**
     * The new password as typed, held so it can be saved once the server confirms the reset.
     */
    private final String newPsw;

    ForgotPswResetCallback(final ForgotPswAcitivity activity, final String newPsw) {
        this.activity = activity;
        this.newPsw = newPsw;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.request_error_tips);
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        // Any exception in these steps, including a null response from an empty body, goes to the
        // catch and shows the failure toast even if earlier steps already ran.
        try {
            SetNewPswResponse response = new Gson().fromJson(json, SetNewPswResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                // The last entry of the stored account list is the most recent account
                String[] accountArray = SharedPreferencesHelper
                        .getString(activity, Field.KEY_ACCOUNT_LIST, "").split("[|]");
                // split drops trailing empty strings, so a stored value of only "|" gives an empty
                // array and account stays empty, while an empty stored list gives one empty entry.
                String account = "";
                if (accountArray.length > 0) {
                    account = accountArray[accountArray.length - 1];
                }
                // The stored header is cleared only when the reset phone is known and differs from
                // the last account; for example, the list "a|b" with phone "a" compares against
                // "b" and clears it.
                if (!TextUtils.isEmpty(activity.phone) && !activity.phone.equals(account)) {
                    UserPreferenceStore.setHeader(activity, "");
                }
                ResponseUtil.savePassword(activity.getApplicationContext(), activity.phone, newPsw);
                activity.sendFinishBroadcast();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("reset_psw", true);
                activity.startActivity(intent);
                ToastUtil.show(activity.getApplicationContext(), "修改成功");
                activity.onBackPressed();
            } else {
                ToastUtil.show(activity.getApplicationContext(), response.getMessage());
            }
        } catch (Exception e) {
            ToastUtil.show(activity.getApplicationContext(), "修改失败");
        }

    }
}
