/*
 * Handles the server reply to a cash transfer started from ChatMessageActivity. On success it
 * closes the given dialog, takes the amount off the local balance and saves it, clears the input,
 * sends a message and stores the recipient as a recent contact. Other codes lead to voice
 * authentication, a password-error dialog, or the server message. Both callbacks dismiss loading
 * first.
 */
package com.pribetro.wo.activity;

import android.app.Dialog;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.home.RecentContactsFragment;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.InviteUserEntity;
import com.pribetro.wo.response.TransferCashResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class TransferCashCallback implements ResponseListener
{
    final ChatMessageActivity activity;
    /**
     * May be null; the success path checks before dismissing it.
     */
    private final Dialog dialog;

    TransferCashCallback(ChatMessageActivity chatMessageActivity, Dialog dialog) {
        activity = chatMessageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.dismissLoading();
        ToastUtil.show(activity, "赠送失败！");
    }

    @Override
    public void onSuccess(String response)
    {
        activity.dismissLoading();
        try
        {
            Gson gson = new Gson();
            TransferCashResponse tmp = gson.fromJson(response, TransferCashResponse.class);
            if (ResponseUtil.isSuccess(tmp.getCode()))
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                // The balance is adjusted locally rather than refetched: a balance of 100 and an
                // amount of 30 leave 70.
                activity.balance -= activity.amount;
                try
                {
                    // Saved as an int. A failure here is only logged, so the input is still
                    // cleared and the contact still saved.
                    UserPreferenceStore.setLiuliangbi(activity, (int) activity.balance);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Resetting amount after the subtraction means a repeated success would subtract
                // 0.
                activity.amount = 0;
                activity.inputEditText.setText("");
                // Any exception from here on, after the balance has already changed, falls into
                // the outer catch and shows the unknown-result toast.
                activity.sendMessage("0");

                // The recipient is saved under the current user's uid, with pendingText as the
                // name and phone as the number.
                InviteUserEntity tmpUser = new InviteUserEntity();
                tmpUser.setName(activity.pendingText);
                tmpUser.setPhone(activity.phone);
                RecentContactsFragment.saveContact(activity, UserPreferenceStore.getUid(activity), tmpUser);
            }
            else if (ResponseUtil.isVoiceAuthRequired(tmp.getCode()))
            {
                Intent intent = new Intent(activity, VoiceAuthActivity.class);
                activity.startActivity(intent);
            }
            else if (ResponseUtil.isPasswordError(tmp))
            {

                // The typed password is cleared and the keyboard dialog closed, each only if
                // present, before the error dialog appears.
                if (activity.payPasswordInput != null)
                {
                    activity.payPasswordInput.setText("");
                }
                if (activity.keyboardDialog != null && activity.keyboardDialog.isShowing())
                {
                    activity.keyboardDialog.dismiss();
                }
                activity.showErrorDialog();
            }
            else
            {
                // Only a keyboard dialog that is showing is dismissed before the server's message
                // is displayed.
                if (activity.keyboardDialog != null && activity.keyboardDialog.isShowing())
                {
                    activity.keyboardDialog.dismiss();
                }
                ToastUtil.show(activity.getApplicationContext(), tmp.getMessage());
            }
        }
        catch (Exception e)
        {
            // Parse failures are logged and the user is told the result is unknown.
            e.printStackTrace();
            ToastUtil.show(activity, "赠送结果未知，请刷新余额查看");
        }
    }
}
