/*
 * Handles the reply listing the days already signed on the sign-in screen. The comma-separated day
 * list is parsed into activity.signedDays and marked on the calendar. If it contains the
 * calendar's current day, the sign button is switched to its completed, disabled state. Whatever
 * the outcome, including a failed parse or a network error, the sign container ends up visible.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetSigninInforResponse;
import com.pribetro.wo.response.GetSigninInforResponse.SigninInfor;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class SignInfoResponseListener implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            Gson gson = new Gson();
            GetSigninInforResponse signinResponse = gson.fromJson(response, GetSigninInforResponse.class);
            if (ResponseUtil.isSuccess(signinResponse.getCode())) {
                SigninInfor signinInfor = signinResponse.getData();
                String signDayStr = signinInfor.getDatalist();
                if (!TextUtils.isEmpty(signDayStr)) {
                    // Each piece becomes one int; e.g. "3,7,12" gives signedDays {3, 7, 12}.
                    String[] dayStr = signinInfor.getDatalist().split(",");
                    activity.signedDays = new int[dayStr.length];
                    int i = 0;
                    String curDay = activity.calendarView.getCurDay();
                    for (String str : dayStr) {
                        if (str.equals(curDay)) {
                            activity.signButton.setText(R.string.sign_completed);
                            activity.signButton.setEnabled(false);
                        }
                        // An empty piece, as in "3,,7", is stored as 0 so every slot of the array
                        // is filled.
                        if (TextUtils.isEmpty(str)) {
                            activity.signedDays[i++] = 0;
                        } else {
                            // A non-numeric piece throws NumberFormatException. The catch below
                            // then ends the loop with signedDays partly filled and the calendar
                            // unmarked.
                            activity.signedDays[i++] = Integer.parseInt(str);
                        }
                    }
                    activity.calendarView.markDays(null, activity.signedDays, null);
                }
            }
        } catch (Exception e) {
        }
        activity.signContainer.setVisibility(View.VISIBLE);
    }

    SignInfoResponseListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.signContainer.setVisibility(View.VISIBLE);
    }

    final SignActivity activity;

}
