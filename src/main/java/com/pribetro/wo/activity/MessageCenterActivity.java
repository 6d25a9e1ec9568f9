/*
 * Shows a paged list of messages and marks those whose IDs were saved as read. onCreate loads the
 * saved read IDs, sets up the list with an empty view and the load-more hook, and fetches the
 * first page when the network is up. Each fetch sends the auth token with currentPage and
 * pageCount, and MessageListCallback handles the reply. markAllAsRead sends the token to the
 * read-all endpoint, and MarkReadCallback handles that reply.
 */
package com.pribetro.wo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.pribetro.wo.R;
import com.pribetro.wo.activity.adapter.MessageListAdapter;
import com.pribetro.wo.config.ApiUrls;
import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.request.GetMessageListRequest;
import com.pribetro.wo.request.TokenStatusRequest;
import com.pribetro.wo.response.GetMessageListResponse;
import com.pribetro.wo.util.CustomAppListView;
import com.pribetro.wo.util.LoadMoreListener;
import com.pribetro.wo.util.RequestQueueHolder;
import com.pribetro.wo.util.ResponseUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements LoadMoreListener {

    private int currentPage = 1;

    List<GetMessageListResponse.MessageListItem> messages;

    CustomAppListView listView;

    int pageCount = 1;

    MessageListAdapter adapter;

    /**
     * Saved read message IDs, null when nothing is saved; the adapter receives this array when it
     * is built.
     */
    String[] readMessageIds = null;

    String readIdsText = null;

    public void onBackClick(View view) {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Runs before the adapter is built, because the adapter takes readMessageIds at
        // construction and would not see an array assigned later.
        loadReadList();
        listView = (CustomAppListView) findViewById(R.id.listView);
        View emptyView = findViewById(R.id.emptyView);
        listView.setEmptyView(emptyView);
        findViewById(R.id.title_right).setOnClickListener(new MessageRefreshClickListener(this));
        messages = new ArrayList<GetMessageListResponse.MessageListItem>();
        adapter = new MessageListAdapter<GetMessageListResponse.MessageListItem>(this, readMessageIds);
        listView.setAdapter(adapter);
        listView.setLoadMoreListener(this);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        // When offline, no request is sent and the list shows its empty view.
        if (!(ResponseUtil.isNetworkAvailable(getApplicationContext()))) {
        } else {
            loadMessages(false);
        }
    }

    private void loadMessages(boolean silent) {
        GetMessageListRequest mlRequest = new GetMessageListRequest(UserPreferenceStore.getAuthToken(this), currentPage,
                pageCount, 10);
        StringRequest createRequest = mlRequest.createRequest(this, ApiUrls.getMessageListUrl,
                new MessageListCallback(this));
        RequestQueue queue = RequestQueueHolder.getRequestQueue(getApplicationContext());
        queue.add(createRequest);
        // Load-more passes silent=true so paging does not bring up the loading indicator; the
        // first load does show it.
        if (!silent) {
            showLoading();
        }
    }

    final void loadReadList() {
        // The key ends with the user's phone, so each phone number keeps its own read list.
        readIdsText = SharedPreferencesHelper
                .getStringByName(
                        this,
                        SharedPreferencesHelper.Field.KEY_MESSAGE_READ_LIST + UserPreferenceStore.getPhone(this),
                        "");
        if (!TextUtils.isEmpty(readIdsText)) {
            // The regex "[|]" matches a literal bar, whereas a bare "|" is an empty alternation
            // and would split between every character. Example: "12|15|20" gives ["12", "15",
            // "20"].
            readMessageIds = readIdsText.split("[|]");
        }
    }

    final void markAllAsRead() {
        StringRequest mkRequest = new TokenStatusRequest(UserPreferenceStore.getAuthToken(this)).createRequest(this,
                ApiUrls.readAllMsgUrl, new MarkReadCallback(this));
        RequestQueue queue = RequestQueueHolder.getRequestQueue(getApplicationContext());
        queue.add(mkRequest);
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore(int nextPage) {
        // Fetches without the loading indicator, using the paging fields as they currently stand.
        loadMessages(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after super.onDestroy, so anything that reads messages after destruction sees
        // null.
        messages = null;
    }
}
