/*
 * Handles the ticket lookup for the payment screen: a successful reply with at least one item
 * stores the list on the activity and lets it pick the best ticket, while a network error, a
 * failed code, an empty list or a parse failure each set the no-ticket text instead.
 */
package com.pribetro.wo.activity.buypackage;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetTicketResponse;
import com.pribetro.wo.response.GetTicketResponse.TicketItem;
import com.pribetro.wo.util.ToastUtil;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

import java.util.List;

class TicketListLoadListener implements ResponseListener {

    final BuyPackagePayActivity activity;

    TicketListLoadListener(BuyPackagePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        ToastUtil.show(activity.getApplicationContext(), R.string.network_error);
        
        //设置流量券不可用
        activity.ticketView.setText("暂无可用流量券");
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        try {
            GetTicketResponse response = new Gson().fromJson(result, GetTicketResponse.class);
            if (ResponseUtil.isSuccess(response.getCode())) {
                List<TicketItem> items = response.getData().getItems();
                if (items != null && items.size() > 0) {
                    activity.tickets = items;
                    activity.selectBestTicket(activity.tickets);
                    // Returning here skips the no-ticket text below, which every other path
                    // reaches.
                    return;
                }
            }
        } catch (Exception e) {
        }
        //设置流量券不可用
        activity.ticketView.setText("暂无可用流量券");
    }

}
