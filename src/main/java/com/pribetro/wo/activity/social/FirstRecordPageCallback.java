/*
 * Handles the reply for the first page of YestodayEarningsActivity's records. On every outcome it
 * dismisses loading and stops the list's refresh and load-more indicators. A parsed success sets
 * pageCount, the title text, dataList and pageIndex on the activity. It then either replaces the
 * adapter's items with groupByDate output or shows the empty layout. Pull-to-load stays enabled
 * only while more pages remain. RecordPageCallback handles the later pages.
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

class FirstRecordPageCallback implements ResponseListener {

    final YestodayEarningsActivity activity;

    FirstRecordPageCallback(YestodayEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        // The list view may be null, so the indicators are stopped only when it exists.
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
            // A malformed reply is dropped silently; the indicators were already stopped above, so
            // the list does not stay stuck refreshing.
            return;
        }

        if(response!=null&&ResponseUtil.isSuccess(response.getCode())){
            CirclerRecodeQueryData data = response.getData();
            if(data!=null){
                activity.pageCount = data.getTotalpages();
                activity.titleText.setText(new StringBuilder().append(data.getTr()).toString());

                activity.dataList = data.getItems();
                // This reply replaces everything loaded before, so the index resets to 1;
                // RecordPageCallback later stores higher indices.
                activity.pageIndex = 1;

                if(activity.dataList==null||activity.dataList.size()==0){
                    // Clearing the adapter removes rows from an earlier load so they do not remain
                    // behind the empty layout.
                    activity.adapter.setItems(null);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    activity.listView.setPullLoadEnable(false);
                }else{

                    activity.adapter.setItems(activity.groupByDate(activity.dataList));

                    // Example: totalpages 3 gives 3 <= 1, which is false, so load-more is enabled;
                    // totalpages 1 or 0 disables it.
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
