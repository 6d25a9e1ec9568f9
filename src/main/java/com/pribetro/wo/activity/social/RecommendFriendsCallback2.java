/*
 * Handles one page of the circle-friends reply for RecommendFriendsActivity, writing straight into
 * the activity's fields and views. Both outcomes first hide the loading indicator and, when the
 * list exists, stop its refresh and load-more animations. Page 1 also fills the header: the invite
 * panel for a recommended friend, or the share panel when there is none, plus the user's own
 * counters. Rows are merged into friendList and load-more stays on only while pages remain.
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

class RecommendFriendsCallback2 implements ResponseListener {

	/**
	 * The page this reply answers; 1 means a fresh load that resets the header and the list, and
	 * higher values append.
	 */
	private final int page;
	final RecommendFriendsActivity activity;

	RecommendFriendsCallback2(RecommendFriendsActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		if (activity.listView != null) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		// On failure of page 1 the empty view replaces the whole list; a failed load-more
		// keeps rows already shown.
		if (page == 1) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();
		if (activity.listView != null) {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		// Malformed JSON, a null body, a failed code or missing data all show the empty view for
		// any page, unlike onError, which hides the list only for page 1.
		GetCircleFriendsResponse res = null;
		try {
			Gson gson = new Gson();
			res = gson.fromJson(response, GetCircleFriendsResponse.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			return;
		}
		if (res == null || !ResponseUtil.isSuccess(res.getCode())) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			return;
		}
		GetCircleFriendsData data = res.getData();

		if (data == null) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			return;
		}
		activity.totalPages = data.getTotalpages();

		if (page == 1) {
			List<GetCircleFriendsItem> recommands = data.getRecommand();
			if (recommands != null && recommands.size() > 0) {
				GetCircleFriendsItem recommand = recommands.get(0);
				if (recommand != null) {
					activity.inviteLayout.setVisibility(View.VISIBLE);
					activity.shareLayout.setVisibility(View.GONE);
					activity.selectedFriend = recommand;
					// The display name falls back in order: local contact name for the phone, then
					// the server nickname, then the formatted phone number.
					String name = activity.findContactName(recommand.getPhone());
					if (TextUtils.isEmpty(name)) {
						name = recommand.getNickname();
					}
					if (TextUtils.isEmpty(name)) {
						name = ResponseUtil.formatPhone(recommand.getPhone());
					}
					activity.inviteSmsView.setText(name);

					activity.inviteWeChatView.setText(recommand.getProfit()
							+ "");

					String logo = recommand.getUserlogo();
					if (!TextUtils.isEmpty(logo)) {
						// The logo path is appended to a fixed host string rather than to the
						// ApiUrls base, so the pribetro.baseUrl property does not move image
						// requests.
						ImageLoader2.getInstance(activity)
								.displayWithPlaceholder(activity.inviteIconView,
										"https://service.example" + logo,
										R.drawable.msg_default_bg);
					}
				}
			} else {
				activity.inviteLayout.setVisibility(View.GONE);
				activity.shareLayout.setVisibility(View.VISIBLE);
			}
			List<GetCircleFriendsItem> myselfs = data.getMyself();
			if (myselfs != null && myselfs.size() > 0) {
				GetCircleFriendsItem myself = myselfs.get(0);
				if (myself != null) {
					activity.pendingFriend = myself;
					activity.nameView.setText(myself.getFriendscount() + "");
					activity.phoneView
							.setText(myself.getAdditioncount() + "");
					activity.rewardView.setText(myself.getContribution() + "");

					String logo = myself.getUserlogo();
					if (!TextUtils.isEmpty(logo)) {
						ImageLoader2.getInstance(activity)
								.displayWithPlaceholder(activity.avatarView,
										"https://service.example" + logo,
										R.drawable.msg_default_bg);
					}
				}
			}
		}
		// Page 1 replaces friendList; later pages append their items to it.
		List<GetCircleFriendsItem> items = data.getItems();
		// A null friendList on a later page is replaced rather than appended to, and null items on
		// page 1 leave friendList null for the adapter.
		if (page == 1 || activity.friendList == null) {
			activity.friendList = items;
		} else if (items != null) {
			activity.friendList.addAll(items);
		}
		activity.currentPage = page;

		activity.adapter.setItems(activity.friendList);

		// With totalPages 3, pages 1 and 2 keep load-more on and page 3 turns it off; a totalPages
		// of 0 turns it off at once.
		if (activity.totalPages <= activity.currentPage) {
			activity.listView.setPullLoadEnable(false);
		} else {
			activity.listView.setPullLoadEnable(true);
		}
		// Header entries left over from an earlier page 1 still count, since neither field is
		// cleared here.
		if (activity.selectedFriend == null
				&& activity.pendingFriend == null
				&& (activity.friendList == null || activity.friendList.size() <= 0)) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
	}
}
