/*
 * Receives the reply to the limit-change request. A transport error shows a failure toast, and a
 * reply that is not valid JSON is only logged. Otherwise the reply code picks one outcome: save
 * the limit and close the screen, open voice verification, reprompt for the pay password, or show
 * the server's message.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.activity.VoiceAuthActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class SetBalanceCallback2 implements ResponseListener {
	final SetBalanceActivity activity;

	SetBalanceCallback2(SetBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		ToastUtil.show(activity, "修改失败");
	}

	@Override
	public void onSuccess(String result) {
		// Loading is dismissed before parsing, so every outcome clears it, including the early
		// return on bad JSON.
		activity.dismissLoading();
		BaseResponse response = null;
		try {
			response = new Gson().fromJson(result, BaseResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return;
		}
		if (response != null) {
			if (ResponseUtil.isSuccess(response.getCode())) {
				if (activity.pwdDialog != null) {
					activity.pwdDialog.dismiss();
				}
				// The local free-balance setting is written only after the server accepts, using
				// limitAmount as the activity holds it when the reply arrives.
				UserPreferenceStore.setFreeBalance(activity, activity.limitAmount);
				ToastUtil.show(activity, "修改成功");
				activity.finish();
			} else if (ResponseUtil.isVoiceAuthRequired(response.getCode())) {
				Intent intent = new Intent(activity, VoiceAuthActivity.class);
				activity.startActivity(intent);
			} else if (ResponseUtil.isPasswordError(response)) {
				if (activity.pwdInput != null) {
					activity.pwdInput.setText("");
				}
				if (activity.pwdDialog != null && activity.pwdDialog.isShowing())
					activity.pwdDialog.dismiss();
				// After a wrong password the input is cleared and the confirm dialog is shown
				// again so the user can retry.
				activity.showConfirmDialog();
			} else {
				if (activity.pwdDialog != null && activity.pwdDialog.isShowing()) {
					activity.pwdDialog.dismiss();
				}
				ToastUtil.show(activity, response.getMessage());
			}
		} else {
			ToastUtil.show(activity, "修改失败");
		}
	}
}
