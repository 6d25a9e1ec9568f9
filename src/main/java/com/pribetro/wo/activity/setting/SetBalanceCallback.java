/*
 * Loads the small password-free payment limit into SetBalanceActivity. After dismissing loading it
 * parses the reply and stops silently on a syntax error, a null result or a non-success code.
 * Otherwise it stores the limit in preferences, records it as the original limit and sets the
 * amount selection, switch and status text to match.
 */
package com.pribetro.wo.activity.setting;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetFreeBalanceResponse;
import com.pribetro.wo.response.GetFreeBalanceResponse.GetFreeBalanceData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class SetBalanceCallback implements ResponseListener {
    final SetBalanceActivity activity;

    SetBalanceCallback(final SetBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissLoading();
        GetFreeBalanceResponse response = null;
        try {
            response = new Gson().fromJson(json, GetFreeBalanceResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Only JsonSyntaxException is caught here; returning leaves the screen as it was.
            return;
        }
        if (response == null) {
            return;
        }
        int code = response.getCode();
        if (!ResponseUtil.isSuccess(code)) {
            return;
        }
        GetFreeBalanceData data = response.getData();
        if (data != null) {
            String limitAmountString = data.getLimitnum();
            try {
                // For "50" the limit becomes 50. A non-numeric or missing limitnum throws
                // NumberFormatException, so limitAmount keeps its earlier value and the steps
                // below still store and display that value.
                activity.limitAmount = Integer.parseInt(limitAmountString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            UserPreferenceStore.setFreeBalance(activity, activity.limitAmount);
            // originalLimit and the stored preference take the same value, so the two match right
            // after loading.
            activity.originalLimit = activity.limitAmount;
            // A limit of 0 clears the amount selection and tags the switch 0. Any other value
            // selects that amount and tags the switch 1. The status text follows the switch.
            if (activity.limitAmount == 0) {
                activity.limitAdapter.disableSelection();
                activity.switchView.setImageResource(R.drawable.switch_off);
                activity.switchView.setTag(0);
                activity.statusText.setText("小额免密支付已关闭");
            } else {
                activity.limitAdapter.setSelectedAmount(activity.limitAmount, true);
                activity.switchView.setImageResource(R.drawable.switch_on);
                activity.switchView.setTag(1);
                activity.statusText.setText("小额免密支付已开启");
            }
        }
    }
}
