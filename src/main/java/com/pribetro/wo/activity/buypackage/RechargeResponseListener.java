/*
 * Handles the server reply to a package payment. Every reply first clears the loading indicator;
 * the JSON is parsed into a recharge response and its code picks one branch: success updates the
 * stored and shown balance and opens the success page, a voice-auth code opens voice verification,
 * a password error clears the input and returns to the confirm dialog, and any other code shows
 * the server message. Any exception shows a generic toast.
 */
package com.pribetro.wo.activity.buypackage;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.MobileRechargeResponse;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class RechargeResponseListener implements ResponseListener {

    final BuyPackagePayActivity activity;
    private final Dialog dialog;
    private final String phoneNumber;
    private final long ticketId;
    private final long packageNumber;

    RechargeResponseListener(BuyPackagePayActivity activity, Dialog dialog, String phoneNumber, long ticketId, long number) {
        this.activity = activity;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
        this.ticketId = ticketId;
        this.packageNumber = number;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.request_error_tips);
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        try {
            MobileRechargeResponse response = new Gson().fromJson(result, MobileRechargeResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // An empty balance leaves the stored and displayed balance untouched; the success
                // page still opens below.
                if (!TextUtils.isEmpty(response.getData().getBalance())) {
                    try {
                        activity.balance = Integer.parseInt(response.getData().getBalance());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    UserPreferenceStore.setLiuliangbi(activity, activity.balance);
                    activity.balanceView.setText(Html.fromHtml("账户余额：<font color=\"#F87979\">" + activity.balance
                            + "</font> 流量币"));
                }

                activity.openSuccessPage(response.getData().getOrderid());
            } else if (ResponseUtil.isVoiceAuthRequired(response.getCode())) {
                Intent intent = new Intent(activity, VoiceAuthActivity.class);
                activity.startActivity(intent);
            } else if (ResponseUtil.isPasswordError(response)) {
                if (activity.passwordInput != null) {
                    activity.passwordInput.setText("");
                }

                // The password dialog is closed before the confirm dialog is shown again, so the
                // password step restarts from a cleared input.
                if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
                    activity.passwordDialog.dismiss();
                }

                activity.showConfirmDialog(phoneNumber, ticketId, packageNumber);

            } else {
                if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
                    activity.passwordDialog.dismiss();
                }

                ToastUtil.show(activity.getApplicationContext(), response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
                activity.passwordDialog.dismiss();
            }

            ToastUtil.show(activity.getApplicationContext(), "支付结果获取失败，请稍后查看订单");
            
        }
    }


}
