/*
 * Renders social messages in two layouts. Items of message type 11 get a rewardable layout with
 * contribution text and a reward button, and all other items get a plain layout. Both kinds cache
 * their views in a MessageViewHolder2 stored as the view's tag. getViewTypeCount of 2 keeps the
 * list from handing a recycled view of one layout to the other type. A reward tap goes through
 * DonateClickListener and DonateCallback, which call back into fragment, items and
 * showDonateAnimation here.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.home.SocialMessageFragment;
import com.pribetro.wo.response.GetMessageListResponse.GetMessageUserData;
import com.pribetro.wo.response.GetMessageListResponse.MessageListItem;
import com.pribetro.wo.util.ResponseUtil;

public class MessageAdapter<T> extends BaseListAdapter<MessageListItem> {
	
	/**
	 * Package-visible because the reward helpers reach the fragment's dialog, activity and
	 * rewardFriend through it.
	 */
	SocialMessageFragment fragment;
	
	public MessageAdapter(Context context, SocialMessageFragment fragment){
		super(context);
		
		this.fragment = fragment;
	}

	/**
	 * Builds a heart-image animation in the fragment's activity and plays it anchored on the view
	 * with id more_coupons_image, so that activity must be attached when this runs.
	 */
	public void showDonateAnimation() {
		com.a.a.d animation = new com.a.a.d(this.fragment.getActivity(), 100,
				R.drawable.icon_gift_heart, 800);
		animation.b(0.7f, 1.3f);
		animation.a(0.25f, 1.0f);
		animation.a(0.0001f, 90);
		animation.c(90f, 180f);
		animation.a(200, new AccelerateInterpolator());

		animation.a(this.fragment.getActivity().findViewById(
				R.id.more_coupons_image), 100);

	}

	@Override
	public int getItemViewType(int position) {
		MessageListItem listItem = this.items.get(position);
		// A null item counts as type 1; for example, type 11 maps to 0 and type 3 maps to 1.
		if (listItem != null && listItem.getMessagetype() == 11) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, which is two.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		int viewType = getItemViewType(position);

		// Only the holder that matches viewType gets filled; the other stays null and is never
		// read.
		MessageViewHolder2 holder1 = null;
		MessageViewHolder2 holder2 = null;

		// Inflation happens per type on first use; a recycled convertView already has the matching
		// layout because the list recycles within a type.
		if (convertView == null) {

			switch (viewType) {
			case 0:
				holder1 = new MessageViewHolder2();
				view = LayoutInflater.from(context).inflate(
						R.layout.social_message_item_2, null);

				holder1.titleText = (TextView) view.findViewById(R.id.title);
				holder1.dateText = (TextView) view.findViewById(R.id.date);
				holder1.phoneText = (TextView) view.findViewById(R.id.text1);
				holder1.contributionText = (TextView) view
						.findViewById(R.id.text2);
				holder1.donateButton = (TextView) view
						.findViewById(R.id.donate_button);
				holder1.avatarImage = (ImageView) view.findViewById(R.id.image1);

				view.setTag(holder1);
				break;
			case 1:
				holder2 = new MessageViewHolder2();
				view = LayoutInflater.from(context).inflate(
						R.layout.social_message_item, null);
				holder2.titleText = (TextView) view.findViewById(R.id.title);
				holder2.dateText = (TextView) view.findViewById(R.id.date);
				holder2.phoneText = (TextView) view.findViewById(R.id.text1);

				holder2.avatarImage = (ImageView) view
						.findViewById(R.id.image1);

				view.setTag(holder2);
				break;
			}
		} else {
			view = convertView;
			switch (viewType) {
			case 0:
				holder1 = (MessageViewHolder2) view.getTag();
				break;
			case 1:
				holder2 = (MessageViewHolder2) view.getTag();
				break;
			}
		}

		final MessageListItem item = this.items.get(position);
		final String userId;
		GetMessageUserData user_msg_data;
		switch (viewType) {
		case 0:
			holder1.titleText.setText(item.getTitle());
			holder1.dateText.setText(item.getMessagedate());
			user_msg_data = item.getUser_msg_data();
			if (user_msg_data != null) {
				holder1.phoneText.setText(ResponseUtil.formatPhone(user_msg_data
						.getUserphone()));
				holder1.contributionText
						.setText(user_msg_data.getContribution());

				// A logo that is already an absolute http URL loads as given; otherwise its path
				// is appended to a fixed server base that ends with a slash.
				if (user_msg_data.getUserlogo().startsWith("http")) {
					ImageLoader2.getInstance(context).display(
							holder1.avatarImage, user_msg_data.getUserlogo());
				} else {
					ImageLoader2.getInstance(context).display(
							holder1.avatarImage,
							"http://server.example/" + user_msg_data.getUserlogo());
				}

				// deal 0 means not yet rewarded: the button gets the active style and a fresh
				// listener for this row's position. Any other value shows the done label and
				// removes the listener, so a rebound row cannot fire for an earlier item.
				if (user_msg_data.getDeal() == 0) {
					holder1.donateButton.setText("打赏");
					holder1.donateButton
							.setTextColor(context.getResources().getColor(R.color.dark_gray));
					holder1.donateButton
							.setBackgroundDrawable(context.getResources()
									.getDrawable(R.drawable.reward_button_bg));

					userId = user_msg_data.getUserid();
					View.OnClickListener listener = new DonateClickListener(
							this, userId, item, position);

					holder1.donateButton.setOnClickListener(listener);
				} else {
					holder1.donateButton.setText("已打赏");
					holder1.donateButton
							.setTextColor(context.getResources().getColor(R.color.button_gray));
					holder1.donateButton.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.reward_button_bg_selected));
					holder1.donateButton.setOnClickListener(null);
				}
			} else {
				// Clears every field, so a recycled row shows nothing from its previous item.
				holder1.phoneText.setText("");
				holder1.contributionText.setText("");
				// Drops a pending load of the last user's logo, then empties the view.
				holder1.avatarImage.setTag(R.id.imageview_tag_first, null);
				holder1.avatarImage.setImageDrawable(null);
				holder1.donateButton.setText("");
				holder1.donateButton.setBackgroundDrawable(null);
				holder1.donateButton.setOnClickListener(null);
			}
			break;
		case 1:
			holder2.titleText.setText(item.getTitle());
			holder2.dateText.setText(item.getMessagedate());
			user_msg_data = item.getUser_msg_data();
			if (user_msg_data != null) {
				holder2.phoneText.setText(ResponseUtil.formatPhone(user_msg_data
						.getUserphone()));

				if (user_msg_data.getUserlogo().startsWith("http")) {
					ImageLoader2.getInstance(context).display(
							holder2.avatarImage, user_msg_data.getUserlogo());
				} else {
					ImageLoader2.getInstance(context).display(
							holder2.avatarImage,
							"http://server.example/" + user_msg_data.getUserlogo());
				}
			}
			break;
		}

		return view;
	}

}
