/*
 * Handles the reply to a sign-in attempt. On a success code it shows the reward dialog with
 * points, result message, rule and description, and locks the sign button as completed. It also
 * appends activity.today to signedDays and redraws the calendar. The server message is toasted for
 * success and failure alike, and the sign container is shown unless a network error occurred.
 */
package com.pribetro.wo.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.SigninResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;

class SignResponseListener implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        try {
            Gson gson = new Gson();
            SigninResponse signinResponse = gson.fromJson(response, SigninResponse.class);
            if (ResponseUtil.isSuccess(signinResponse.getCode())) {
                activity.showSignDialog(signinResponse.getData().getPoints(), signinResponse.getData().getResultmsg(),
                        signinResponse.getData().getRule(), signinResponse.getData().getDesc());
                activity.signButton.setText(R.string.sign_completed);
                activity.signButton.setEnabled(false);

                // append today to the already signed days
                if (activity.signedDays != null) {
                    // Copies into an array one longer and puts today in the last slot; e.g. {3, 7}
                    // with today 12 becomes {3, 7, 12}.
                    int[] temp = new int[activity.signedDays.length + 1];
                    int i = 0;
                    for (i = 0; i < activity.signedDays.length; i++) {
                        temp[i] = activity.signedDays[i];
                    }
                    temp[i] = activity.today;
                    activity.signedDays = temp;
                    activity.calendarView.markDays(null, temp, null);
                } else {
                    // With no earlier list, e.g. when the info reply carried no days, signedDays
                    // becomes just {today}.
                    activity.signedDays = new int[1];
                    activity.signedDays[0] = activity.today;
                    activity.calendarView.markDays(null, activity.signedDays, null);
                }
                activity.calendarView.refresh();
            }
            // Runs after the success branch too, so a successful sign shows both the dialog and
            // this toast; an exception before this point skips it.
            ToastUtil.show(activity.getApplicationContext(), signinResponse.getMessage());
        } catch (Exception e) {
        }
        activity.signContainer.setVisibility(View.VISIBLE);
    }

    SignResponseListener(SignActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors hide the loading indicator and leave the container as it is.
     */
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    final SignActivity activity;

}
