/*
 * Lets the user pick a deduction ticket from a list and returns the choice to the calling activity
 * as its result. The list starts from a ticket list passed in the intent. If that list is missing
 * or empty, or on pull-to-refresh, the list is fetched from the server and the preselected ticket
 * is cleared. onCreate must call initViews before initData, because initData configures the
 * XListView that initViews looks up. The selection lives in the adapter and is read only when the
 * user presses back.
 */
package com.pribetro.wo.activity.buypackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.BaseActivity;
import com.pribetro.wo.activity.adapter.TicketAdapter2;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.PackageTicketRequest;
import com.pribetro.wo.response.GetTicketResponse;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.widget.XListView;
import com.pribetro.wo.widget.XListViewCallback;

import java.util.List;

public class AvailableTicketListActivity extends BaseActivity implements XListViewCallback{

    private long ticketId;
    public List<GetTicketResponse.TicketItem> tickets;
    String phoneNum;
    long packageNumber;
    
    XListView listView;
    /**
     * Holds both the items and the current selection; onBackPressed reads the selected position
     * from it.
     */
    public TicketAdapter2<GetTicketResponse.TicketItem> adapter;
    
    /**
     * Sends the auth token, phone number and package number (as a decimal string) to the
     * ticket-by-package endpoint, and TicketListResponseListener receives the reply with this
     * activity. The request is queued before the loading indicator is shown.
     */
    void loadTickets(String phoneNum, long packageNum) {
        PackageTicketRequest request = new PackageTicketRequest(UserPreferenceStore.getAuthToken(this), 
                                        phoneNum,
                                        String.valueOf(packageNum));
        
        StringRequest stringRequest = request.createRequest(this,
                                                ApiUrls.getFlowTicketByFidUrl,
                                                new TicketListResponseListener(this));
        
        RequestQueueHolder.getRequestQueue(getApplicationContext()).add(stringRequest);
        
        showLoading();
    }
    
    private void initData() {
        ticketId = getIntent().getLongExtra("TICKET_ID", 0);
        // The list is null when the caller sent none, and the check below covers that case.
        tickets = (List<GetTicketResponse.TicketItem>) getIntent().getSerializableExtra("TICKET_LIST");
        phoneNum = getIntent().getStringExtra("phonenum");
        packageNumber = getIntent().getLongExtra("PACKAGE_NUMBER", 0);
        
        adapter = new TicketAdapter2<GetTicketResponse.TicketItem>(this, tickets);
        adapter.setSelectedTid(ticketId);
      
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setAddSpacingFooter(false);
        listView.initView();
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);     
        
        listView.setOnItemClickListener(new AvailableTicketItemClickListener(this));
        
        adapter.setItems(tickets);
        // Only a missing or empty passed-in list triggers a server load. The selection is reset to
        // -1 so that no ticket stays marked while the list is being replaced.
        if (tickets == null || tickets.size() == 0) {
            loadTickets(phoneNum, packageNumber);
            adapter.setSelectedTid(-1);
        }
    }
    
    private void initViews() {
        listView = (XListView) findViewById(R.id.ticketListView);
        
        View emptyView = findViewById(R.id.availableTicketEmptyView);
        listView.setEmptyView(emptyView);
        emptyView.setOnClickListener(new TicketListClickListener(this));
    }
    
    @Override
    public void onPullStart() {
        
    }

    @Override
    public void onRefresh() {
        // A refresh always refetches and drops the current selection, even one the user has made.
        loadTickets(phoneNum, packageNumber);
        adapter.setSelectedTid(-1);
    }

    @Override
    public void onLoadMore() {
        listView.setPullLoadEnable(false);
    }

    @Override
    public void onBackPressed() {
        int selectPosition = adapter.getSelectedPosition();
        Intent intent = new Intent();
        // With no selection the id goes back as the string "0", which BuyPackagePayActivity parses
        // to 0 and treats as no ticket. Otherwise the ticket's id, category, point value and title
        // are returned.
        if (selectPosition == -1) {
            intent.putExtra("TICKET_ID", "0");
        } else {
            GetTicketResponse.TicketItem ticket = (GetTicketResponse.TicketItem) adapter.getItem(selectPosition);
            intent.putExtra("TICKET_ID", ticket.getTid());
            intent.putExtra("TICKET_TYPE", ticket.getCategory());
            intent.putExtra("PACKAGE_YYH", ticket.getPoint());
            intent.putExtra("TICKET_NAME", ticket.getLim_title());
        }
        // RESULT_OK is set in both branches, so the caller always receives a result on back press.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_ticket_list);
        
        setTitleText("流量券");
        
        initViews();
        initData();
    }
}
