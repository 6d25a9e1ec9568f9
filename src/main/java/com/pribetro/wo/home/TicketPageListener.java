/*
 * Handles the reply for one further page of tickets. Every callback dismisses the progress dialog
 * and stops the list's refresh and load-more indicators. A success with items appends them to the
 * fragment's adapter, stores the server's total page count and marks this page as current.
 */
package com.pribetro.wo.home;

import android.util.Log;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetTicketResponse;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;

class TicketPageListener implements ResponseListener {
    final TicketListFragment fragment;
    /**
     * The page the request asked for. currentPage moves to it only when items arrive, so a failed
     * load-more asks for the same page next time.
     */
    private final int page;

    TicketPageListener(TicketListFragment ticketlistfragment, int targetPage) {
        fragment = ticketlistfragment;
        page = targetPage;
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
                // An empty page leaves currentPage, totalPages and the load-more state as they
                // were.
                if (getTicketsResponse.getData() != null && getTicketsResponse.getData().getItems() != null && getTicketsResponse.getData().getItems().size() > 0) {
                    fragment.adapter.appendItems(getTicketsResponse.getData().getItems());
                    fragment.totalPages = getTicketsResponse.getData().getTotalpages();
                    fragment.currentPage = page;
                    // For example, page 2 of 5 keeps load-more on, while page 5 of 5 turns it off.
                    if (fragment.totalPages <= fragment.currentPage) {
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.setPullLoadEnable(true);
                    }
                }
            }
        } catch (Exception e) {
            // Parse or adapter errors are logged with the page number and otherwise ignored.
            Log.e("TicketPageListener", "Failed to handle ticket page " + page, e);
        }
    }
}
