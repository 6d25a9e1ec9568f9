/*
 * Handles ticket list replies for the chooser screen: both errors and replies clear the loading
 * state and end any pull-to-refresh or load-more animation, and a successful reply replaces the
 * activity's tickets and the adapter's items.
 */
package com.pribetro.wo.activity.buypackage;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetTicketResponse;
import com.pribetro.wo.response.GetTicketResponse.TicketItem;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class TicketListResponseListener implements ResponseListener {

    final AvailableTicketListActivity activity;

    TicketListResponseListener(AvailableTicketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // On error the tickets already shown are left in place.
        activity.dismissLoading();
        
        // The list view is checked for null, so its refresh and load-more states are stopped only
        // once it exists.
        if (activity.listView != null) {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        
        if (activity.listView != null) {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
        
        try {
            GetTicketResponse response = new Gson().fromJson(result, GetTicketResponse.class);
            // A non-success code leaves the current tickets and adapter untouched.
            if (ResponseUtil.isSuccess(response.getCode())) {
                List<TicketItem> items = response.getData().getItems();
                // A missing or empty item list clears the tickets already shown; parse
                // errors are swallowed.
                if (items == null) {
                    items = new ArrayList<>();
                }
                activity.tickets = items;
                activity.adapter.setItems(activity.tickets);
            }
        } catch (Exception e) {
            
        }
    }

}
