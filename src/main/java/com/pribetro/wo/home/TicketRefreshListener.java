/*
 * Handles the reply to reloading the first ticket page. Each callback dismisses the progress
 * dialog and stops both list indicators. A success with items replaces the adapter's contents,
 * stores the total page count and resets paging to page 1.
 */
package com.pribetro.wo.home;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetTicketResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class TicketRefreshListener implements ResponseListener {
    final TicketListFragment fragment;

    TicketRefreshListener(TicketListFragment ticketListFragment) {
        fragment = ticketListFragment;
    }

    @Override
    public void onError(VolleyError err) {
        fragment.dismissDialog();
        if (fragment.listView != null) {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String response) {
        fragment.dismissDialog();
        if (fragment.listView != null) {
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
        try {
            GetTicketResponse getTicketsResponse = new Gson().fromJson(response, GetTicketResponse.class);
            if (getTicketsResponse != null && ResponseUtil.isSuccess(getTicketsResponse.getCode())) {
                // A successful reply with no items keeps the previously shown tickets instead of
                // clearing them.
                if (getTicketsResponse.getData() != null && getTicketsResponse.getData().getItems() != null && getTicketsResponse.getData().getItems().size() > 0) {
                    fragment.totalPages = getTicketsResponse.getData().getTotalpages();
                    fragment.adapter.setItems(getTicketsResponse.getData().getItems());
                    // Resetting to 1 makes the next onLoadMore request page 2.
                    fragment.currentPage = 1;
                    // For example, totalPages 1 disables load-more, while 3 enables it so
                    // onLoadMore can fetch page 2.
                    if (fragment.totalPages <= fragment.currentPage) {
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.setPullLoadEnable(true);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from parsing or from the adapter are printed and ignored.
            e.printStackTrace();
        }

    }
}
