/*
 * A lighter handler for the same main page response that RefreshMainPageCallback handles. It
 * stores only the server busy state and the two circle totals, and it pushes those totals to
 * circleStatsView. Errors are ignored, and a detached fragment drops the response.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.RefreshMainPageResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class RefreshStatsCallback implements ResponseListener {
    final HomeFragment fragment;

    RefreshStatsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
    }

    @Override
    public void onSuccess(String responseString) {
        if (fragment.getActivity() != null) {
            RefreshMainPageResponse entity = null;
            try {
                Gson gson = new Gson();
                entity = gson.fromJson(responseString, RefreshMainPageResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Bad JSON returns before the update time is written.
                return;
            }

            if (entity != null && ResponseUtil.isSuccess(entity.getCode())) {
                RefreshMainPageResponse.LatestInfor info = entity.getData();
                if (info != null) {
                    int holiday = info.getServerbusy();
                    SharedPreferencesHelper.putInt(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_SERVER_BUSY, holiday);

                    // C2 is saved as the circle person total and C3 as the circle flow total, and
                    // then both go to circleStatsView.
                    long circleTotalPerson = info.getC2();
                    SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_CIRCLE_TOTAL_PERSON, circleTotalPerson);
                    long circleTotalFlow = info.getC3();
                    SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_CIRCLE_TOTAL_FLOW, circleTotalFlow);

                    fragment.circleStatsView.setNum(circleTotalPerson, circleTotalFlow);
                }
            }
            // Unlike in RefreshMainPageCallback, the update time is written whenever the body
            // parses, including for a failure code or missing data.
            SharedPreferencesHelper.putLong(fragment.getActivity(), SharedPreferencesHelper.Field.KEY_MAIN_UPDATA_LASTTIME, System.currentTimeMillis());
        }
    }
}
