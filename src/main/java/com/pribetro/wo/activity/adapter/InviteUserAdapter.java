/*
 * Lists invite contacts mixed with section title rows, using two view types so each kind keeps its
 * own layout and holder. The adapter owns a list of selected users, and binding marks a contact as
 * selected when that list contains it. Registered contacts show a registered icon instead of the
 * check icon. Turning selection off hides the check icon on every contact row.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.response.InviteUserEntity;

import java.util.ArrayList;
import java.util.List;

public class InviteUserAdapter<T> extends BaseListAdapter<InviteUserEntity> {
	/**
	 * When false, contact rows hide the check icon entirely.
	 */
	private boolean selectable = true;
	/**
	 * Membership is tested with contains, so selection depends on the entity's equals.
	 */
	private List<InviteUserEntity> selectedUsers = new ArrayList<InviteUserEntity>();

	public InviteUserAdapter(Context context, List<InviteUserEntity> items, boolean showContentTextView) {
		super(context, items, showContentTextView);
	}

	/**
	 * Returns the adapter's own list, so changes made through it show after the next refresh.
	 */
	public List<InviteUserEntity> getSelectedUsers() {
		return selectedUsers;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public int getItemViewType(int position) {
		// Title rows get type 1; every other row takes the base adapter's type.
		return items.get(position).isTitle() ? 1 : super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteUserViewHolder holder = null;
		InviteUserViewHolder sectionHolder = null;
		InviteUserEntity user = items.get(position);

		if (convertView == null) {
			if (user.isTitle()) {
				sectionHolder = new InviteUserViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.job_item_invite_user_section, null);
				sectionHolder.titleText = (TextView) convertView.findViewById(R.id.tv_invite_title);
				convertView.setTag(sectionHolder);
			} else {
				holder = new InviteUserViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.job_item_invite_user, null);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_invite_select);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_invite_user_name);
				holder.phoneText = (TextView) convertView.findViewById(R.id.tv_invite_user_phone);
				holder.registeredIcon = (ImageView) convertView.findViewById(R.id.iv_invite_registered);
				convertView.setTag(holder);
			}
		} else {
			// ListView only hands back a recycled view of the same type, so the tag here holds the
			// holder built for this row's kind.
			if (user.isTitle()) {
				sectionHolder = (InviteUserViewHolder) convertView.getTag();
			} else {
				holder = (InviteUserViewHolder) convertView.getTag();
			}
		}

		if (user.isTitle()) {
			sectionHolder.titleText.setText(user.getTitle());
		} else {
			holder.nameText.setText(user.getName());
			holder.phoneText.setText(user.getPhone());
			// 选中标识
			if (selectedUsers.contains(user)) {
				holder.checkIcon.setImageResource(R.drawable.invite_select_icon);
			} else {
				holder.checkIcon.setImageResource(R.drawable.invite_unselect_icon);
			}

			// Registered users cannot be checked; their check icon is made invisible but still
			// takes up its space.
			if (user.isRegistered()) {
				holder.registeredIcon.setVisibility(View.VISIBLE);
				holder.checkIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.registeredIcon.setVisibility(View.INVISIBLE);
				holder.checkIcon.setVisibility(View.VISIBLE);
			}
			// This runs after the registration branch, so GONE overrides either visibility set
			// above.
			if (!selectable) {
				holder.checkIcon.setVisibility(View.GONE);
			}

		}
		return convertView;
	}
}
