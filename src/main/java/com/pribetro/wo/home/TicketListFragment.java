/*
 * Shows a paged list of tickets of one type in a pull-to-refresh XListView, requesting page 1 when
 * the view is created. Pull-to-refresh and taps on the empty view reload page 1 through
 * TicketRefreshListener, which replaces the items. Load-more asks for currentPage + 1 through
 * TicketPageListener, which appends them. Both listeners update currentPage and totalPages, which
 * onLoadMore reads to decide whether to stop.
 */
package com.pribetro.wo.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.TicketAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.TicketListRequest;
import com.pribetro.wo.response.GetTicketResponse.TicketItem;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

public class TicketListFragment extends LoadingDialogFragment implements XListViewCallback{
    /**
     * Sent with every request and used as the adapter's display mode. It must be set through
     * setTicketType before the view is created for both to agree.
     */
    private int ticketType = 0;

    TicketAdapter<TicketItem> adapter;
    XListView listView;

    /**
     * Both start at 1, so load-more stays off until a reply reports more than one page.
     */
    int currentPage = 1;
    int totalPages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_list, null);
        initData();
        initViews(view);
        return view;
    }

    private void initData(){
    }

    private void initViews(View root){
        listView = (XListView) root.findViewById(R.id.listview);
        View emptyView = root.findViewById(R.id.empty_container);
        listView.setEmptyView(emptyView);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));

        // The adapter starts with a null list; the listeners fill it with setItems or appendItems.
        adapter = new TicketAdapter<TicketItem>(getActivity(), null);
        adapter.setDisplayMode(ticketType);

        listView.setPullRefreshEnable(true);
        // Load-more stays disabled until a reply shows more pages.
        listView.setPullLoadEnable(false);
        listView.setAddSpacingFooter(false);
        listView.initView();
        listView.setXListViewListener(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TicketItemClickListener(this));
        // The first page is requested with hint true, so no progress dialog appears on creation.
        loadPage(1, true);

    }

    /**
     * Requests 10 tickets of ticketType on the given page. TicketPageListener appends the reply
     * and makes that page current on success.
     */
    private void loadPage(int page, boolean hint){
        StringRequest request = new TicketListRequest(UserPreferenceStore.getAuthToken(getActivity()), ticketType, page, 10).createRequest(getActivity(),
                ApiUrls.getFlowTicketUrl, new TicketPageListener(this, page));
        RequestQueueHolder.getRequestQueue(getActivity()).add(request);

        // hint true suppresses the progress dialog; every listener callback dismisses it.
        if(!hint)
            showDialog();
    }

    /**
     * Requests page 1 again; TicketRefreshListener replaces the list instead of appending to it.
     */
    void loadFirstPage(boolean hint){
        StringRequest request = new TicketListRequest(UserPreferenceStore.getAuthToken(getActivity()), ticketType, 1, 10).createRequest(getActivity(),
                ApiUrls.getFlowTicketUrl, new TicketRefreshListener(this));
        RequestQueueHolder.getRequestQueue(getActivity()).add(request);

        if(!hint)
            showDialog();
    }

    public void setTicketType(int type){
        ticketType = type;
    }

    @Override
    public void onPullStart() {
    }

    @Override
    public void onRefresh() {
        loadFirstPage(false);
    }

    @Override
    public void onLoadMore() {
        // For example, currentPage 3 of 3 turns load-more off and sends nothing, while currentPage
        // 1 of 3 asks for page 2.
        if(totalPages <= currentPage){
            listView.setPullLoadEnable(false);
            return;
        }else{
            loadPage(currentPage + 1, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
