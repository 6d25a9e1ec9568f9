/*
 * Handles the server reply after RecommendPhoneActivity asks to bind a recommender. Both outcomes
 * first hide the loading indicator. On a successful reply that carries user data, it flags the
 * circle as set in preferences, stores the recommender's name and phone, hands the name back to
 * the calling screen with RESULT_OK and closes the activity.
 */
package com.pribetro.wo.activity.social;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BindRecommandResponse;
import com.pribetro.wo.response.BindRecommandResponse.UserInfo;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class BindRecommendCallback implements ResponseListener {

	final RecommendPhoneActivity activity;

	BindRecommendCallback(RecommendPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.request_error_tips));
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();
		try {
			Gson gson = new Gson();
			BindRecommandResponse res = gson.fromJson(response,
					BindRecommandResponse.class);
			if (res != null) {
				// A non-success code shows the server's own message and returns early, so the
				// generic error toast at the end is skipped.
				if (!ResponseUtil.isSuccess(res.getCode())) {
					ToastUtil.show(activity.getApplicationContext(), res.getMessage());
					return;
				}
				UserInfo userInfo = res.getData();
				if (userInfo != null) {
					SharedPreferencesHelper.putBoolean(activity,
							SharedPreferencesHelper.Field.KEY_IS_SET_CIRCLE,
							true);
					UserPreferenceStore.setRecommendFriendName(activity,
							userInfo.getName());
					UserPreferenceStore.setRecommendFriendPhone(activity,
							userInfo.getBindphone());

					// The caller receives the recommender's name under the extra key "user_name".
					Intent data = new Intent();
					data.putExtra("user_name", userInfo.getName());
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();

					ToastUtil.show(activity.getApplicationContext(),
							"邀请人添加成功！");
					return;
				}
			}
		} catch (Exception e) {
		}
		// Reached when parsing yields null, when data is null, or when any exception is thrown
		// above; all three show the same generic error text.
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.request_error_tips));
	}
}
