/*
 * Handles the reply for a later page of YestodayEarningsActivity's records. The requested page
 * number is fixed when the callback is built. Indicators are stopped on every outcome. A parsed
 * success updates pageCount, the title, dataList and pageIndex, then appends grouped rows to the
 * adapter. Load-more stays enabled only while pages remain.
 */
package com.pribetro.wo.activity.social;

import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.CirclerRecodeQueryResponse;
import com.pribetro.wo.response.CirclerRecodeQueryResponse.CirclerRecodeQueryData;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class RecordPageCallback implements ResponseListener {

    final YestodayEarningsActivity activity;
    /**
     * Kept from construction, so a reply is recorded against the page it was requested for, not a
     * value read later from the activity.
     */
    private final int pageIndex;

    RecordPageCallback(YestodayEarningsActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        if(activity.listView!=null){
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();
        if(activity.listView!=null){
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }

        Gson gson = new Gson();
        CirclerRecodeQueryResponse response = null;
        try {
            response = gson.fromJson(content, CirclerRecodeQueryResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // A malformed reply is dropped silently, after the indicators were stopped above.
            return;
        }

        if(response!=null&&ResponseUtil.isSuccess(response.getCode())){
            CirclerRecodeQueryData data = response.getData();
            if(data!=null){
                activity.pageCount = data.getTotalpages();
                activity.titleText.setText(new StringBuilder().append(data.getTr()).toString());

                activity.dataList = data.getItems();
                // The activity's index advances only on a successful parse, so a failed page can
                // be requested again with the same number.
                activity.pageIndex = pageIndex;

                if(activity.dataList==null||activity.dataList.size()==0){
                    // An empty page keeps earlier rows in the adapter, since nothing is cleared,
                    // but still shows the empty layout and stops further loading.
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listView.setPullLoadEnable(false);
                }else{

                    // Rows are appended rather than replaced, so earlier pages stay on screen;
                    // FirstRecordPageCallback is the one that resets them.
                    activity.adapter.appendItems(activity.groupByDate(activity.dataList));

                    // Example: pageIndex 2 and totalpages 2 give 2 <= 2, so load-more is disabled;
                    // totalpages 5 keeps it enabled.
                    if(activity.pageCount<=activity.pageIndex){
                        activity.listView.setPullLoadEnable(false);
                    }else{
                        activity.listView.setPullLoadEnable(true);
                    }
                }
            }
        }
    }
}
