/*
 * Handles the friends-list reply for RecommendFriendsActivity. It stops loading and list
 * indicators, then fills three areas from one response. The first "recommand" item fills the
 * invite area and becomes selectedFriend, which the chat, earnings and reward listeners act on.
 * The first "myself" item fills the user's own counters and becomes pendingFriend. The items list
 * replaces the adapter's contents as page 1. A parse failure returns silently; a failure code
 * changes nothing.
 */
package com.pribetro.wo.activity.social;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.GetCircleFriendsResponse;
import com.pribetro.wo.response.GetCircleFriendsResponse.GetCircleFriendsData;
import com.pribetro.wo.response.GetCircleFriendsResponse.GetCircleFriendsItem;
import com.pribetro.wo.util.ResponseUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

class RecommendFriendsCallback implements ResponseListener {

    final RecommendFriendsActivity activity;

    RecommendFriendsCallback(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        if (activity.listView != null) {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String content) {
        activity.dismissLoading();
        if (activity.listView != null) {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }

        Gson gson = new Gson();
        GetCircleFriendsResponse response = null;
        try {
            response = gson.fromJson(content, GetCircleFriendsResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }

        if (response != null && ResponseUtil.isSuccess(response.getCode())) {
            GetCircleFriendsData data = response.getData();
            if (data != null) {
                // Stored before any view work, so the page check at the end uses this reply's
                // total.
                activity.totalPages = data.getTotalpages();

                List<GetCircleFriendsItem> recommends = data.getRecommand();
                // With no recommended friend, the share layout replaces the invite area.
                // selectedFriend keeps its previous value, possibly null.
                if (recommends == null || recommends.size() <= 0) {
                    activity.inviteLayout.setVisibility(View.GONE);
                    activity.shareLayout.setVisibility(View.VISIBLE);
                } else {
                    GetCircleFriendsItem item = recommends.get(0);
                    // A null first item changes neither layout's visibility, so both keep their
                    // previous state.
                    if (item != null) {
                        activity.inviteLayout.setVisibility(View.VISIBLE);
                        activity.shareLayout.setVisibility(View.GONE);

                        activity.selectedFriend = item;
                        String nickname = item.getNickname();
                        // A missing nickname falls back to the formatted phone, so the label is
                        // never left empty when a phone exists.
                        if (TextUtils.isEmpty(nickname)) {
                            nickname = ResponseUtil.formatPhone(item.getPhone());
                        }
                        activity.inviteSmsView.setText(nickname);
                        // The profit value is turned into text through StringBuilder before going
                        // into the view.
                        activity.inviteWeChatView.setText(new StringBuilder().append(item.getProfit()).toString());

                        String userlogo = item.getUserlogo();
                        // Without a logo path the icon is not reloaded and keeps its previous
                        // image; otherwise the host is prefixed to make a full URL.
                        if (!TextUtils.isEmpty(userlogo)) {
                            ImageLoader2.getInstance(activity).displayWithPlaceholder(activity.inviteIconView, "http://service.example" + userlogo, R.drawable.default_avatar);
                        }

                        // The listener wraps this callback and reaches the activity through its
                        // activity field to call askForReward.
                        activity.inviteQqView.setOnClickListener(new RecommendedFriendRewardClickListener(this));
                    }
                }

                List<GetCircleFriendsItem> myselfs = data.getMyself();
                if (myselfs != null && myselfs.size() > 0) {
                    GetCircleFriendsItem item = myselfs.get(0);
                    if (item != null) {
                        activity.pendingFriend = item;
                        // The views are filled as named: nameView gets friendscount, phoneView
                        // gets additioncount and rewardView gets contribution.
                        activity.nameView.setText(new StringBuilder().append(item.getFriendscount()).toString());
                        activity.phoneView.setText(new StringBuilder().append(item.getAdditioncount()).toString());
                        activity.rewardView.setText(new StringBuilder().append(item.getContribution()).toString());

                        String userlogo = item.getUserlogo();
                        if (!TextUtils.isEmpty(userlogo)) {
                            ImageLoader2.getInstance(activity).displayWithPlaceholder(activity.avatarView,
                                    "http://service.example" + userlogo, R.drawable.default_avatar);
                        }
                    }
                }

                activity.friendList = data.getItems();
                // The list always restarts at page 1 here, replacing any pages loaded earlier.
                activity.currentPage = 1;
                activity.adapter.setItems(activity.friendList);

                // Example: totalPages 4 gives 4 <= 1, which is false, so pull-to-load is enabled;
                // 1 or 0 disables it.
                if (activity.totalPages <= activity.currentPage) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            }
        }
    }

}
