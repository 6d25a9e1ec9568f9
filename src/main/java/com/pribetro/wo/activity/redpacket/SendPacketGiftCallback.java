/*
 * Handles the server reply to a send packet submission. Both callbacks hide the loading indicator
 * first, and a network error also shows an error toast. A success code opens a shareable gift page
 * and finishes the activity. A voice-auth code opens VoiceAuthActivity. A password error clears
 * the field and shows the confirm dialog. Other codes close the password dialog and show the
 * server message. An unreadable reply closes the dialog and shows a fixed toast about an unknown
 * result.
 */
package com.pribetro.wo.activity.redpacket;

import android.app.Dialog;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GenGiftResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class SendPacketGiftCallback implements ResponseListener {
    final SendPacketActivty activity;
    /**
     * May be null; the success path checks before dismissing, and it is separate from
     * activity.dialog.
     */
    private final Dialog dialog;

    SendPacketGiftCallback(final SendPacketActivty activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }


    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        // The toast text comes from a string resource, unlike the server-supplied messages in
        // onSuccess.
        ToastUtil.show(activity.getApplicationContext(), R.string.request_error_tips);
    }


    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();

        try {

            GenGiftResponse giftResponse = new Gson().fromJson(response, GenGiftResponse.class);
            if (ResponseUtil.isSuccess(giftResponse.getCode())) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent webIntent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
                // A URL starting with "http" is used as is, and another non-null URL gets a fixed
                // host prefix. A null URL adds no url extra, so no page is opened below.
                if (giftResponse.getData().getUrl() != null && giftResponse.getData().getUrl().startsWith("http")) {
                    webIntent.putExtra("url", giftResponse.getData().getUrl());
                } else if (giftResponse.getData().getUrl() != null) {
                    webIntent.putExtra("url", "http://gift.example" + giftResponse.getData().getUrl());
                }
                webIntent.putExtra("title", activity.getString(R.string.redpacket_share_gift));
                webIntent.putExtra("is_red_pack", true);
                webIntent.putExtra("share", true);
                webIntent.putExtra("color", "FF0000");
                // The page is started only when a url extra exists; the activity finishes either
                // way.
                if (webIntent.hasExtra("url")) {
                    activity.startActivity(webIntent);
                }
                //发送红包之后就叉掉
                activity.finish();
            } else if (ResponseUtil.isVoiceAuthRequired(giftResponse.getCode())) {
                Intent intent = new Intent(activity, VoiceAuthActivity.class);
                activity.startActivity(intent);
            } else if (ResponseUtil.isPasswordError(giftResponse)) {

                if (activity.payPwdEdit != null)
                    activity.payPwdEdit.setText("");

                // The password dialog is dismissed first so the confirm dialog is the only one
                // shown.
                if (activity.dialog != null && activity.dialog.isShowing())
                    activity.dialog.dismiss();

                activity.showConfirmDialog();
            } else {
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                ToastUtil.show(activity.getApplicationContext(), giftResponse.getMessage());

            }
        } catch (Exception e) {
            // A parse failure or null data lands here after a reply did arrive, so the packet may
            // or may not have been sent. The password dialog is closed and a fixed toast is shown
            // instead of the server message.
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            ToastUtil.show(activity.getApplicationContext(), "红包发送结果未知，请查看红包记录后再试");
        }


    }
}
