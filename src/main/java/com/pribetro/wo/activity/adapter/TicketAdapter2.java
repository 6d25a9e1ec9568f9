/*
 * Lists tickets with remote icons, server-colored texts and a select mark, and tracks one selected
 * position. A selection can be restored by ticket id: setSelectedTid stores the id, and the next
 * bind of a row with that id flags the row and records its position. Otherwise toggleSelection
 * moves the selection. The selected flag is stored on the items themselves, so getView only reads
 * it. Replacing the list resets the selected position.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;
import com.pribetro.wo.response.GetTicketResponse.TicketItem;

import java.util.List;

public class TicketAdapter2<T> extends BaseListAdapter<TicketItem> {
	/**
	 * Ticket id waiting to be matched during binding; -1 means nothing is pending.
	 */
	private long selectedTid;
	/**
	 * Index of the flagged item, or -1 when none is selected.
	 */
	private int selectedPosition = -1;

	public TicketAdapter2(Context context, List<TicketItem> items) {
		super(context, items, false);
	}

	/**
	 * A new list drops the selection: the old position does not index the new items.
	 */
	@Override
	public void setItems(List<TicketItem> items) {
		selectedPosition = -1;
		super.setItems(items);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * The argument is one past the item index. With nothing selected, toggleSelection(3) flags
	 * item 2, and calling it again with 3 clears it.
	 */
	public void toggleSelection(int position) {
		// The previous item's flag is cleared first so the old row loses its mark.
		if (selectedPosition != -1) {
			((TicketItem) getItem(selectedPosition)).setSelect(false);
		}
		if (selectedPosition == position - 1) {
			selectedPosition = -1;
		} else {
			selectedPosition = position - 1;
			((TicketItem) getItem(selectedPosition)).setSelect(true);
		}
		// Redraws the rows so their select marks follow the new flags.
		notifyDataSetChanged();
	}

	public void setSelectedTid(long selectedTid) {
		this.selectedTid = selectedTid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketItem item = items.get(position);
		TicketViewHolder2 holder;
		if (convertView == null) {
			holder = new TicketViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.job_item_ticket_list2, null);

			holder.headerIcon = (ImageView) convertView.findViewById(R.id.ticket_header_icon);
			holder.badgeText = (TextView) convertView.findViewById(R.id.ticket_badge_text);
			holder.supIcon = (ImageView) convertView.findViewById(R.id.ticket_sup_icon);

			holder.supTitleText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.limitText = (TextView) convertView.findViewById(R.id.ticket_limit);
			holder.subText = (TextView) convertView.findViewById(R.id.ticket_sub_title);
			holder.selectMark = (TextView) convertView.findViewById(R.id.ticket_mark);
			holder.extraText = (TextView) convertView.findViewById(R.id.ticket_extra);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.ticket_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (TicketViewHolder2) convertView.getTag();
		}

		String theader = item.getTheader();
		if (!TextUtils.isEmpty(theader)) {
			// Icon paths are relative and get appended to the portal host; an empty path shows
			// the default icon.
			ImageLoader2.getInstance(context).displayWithPlaceholder(holder.headerIcon, "http://portal.example" + theader,
					R.drawable.default_header_icon);
		} else {
			ImageLoader2.getInstance(context).displayResource(holder.headerIcon, R.drawable.default_header_icon);
		}

		String supIconPath = item.getSup_icon();
		if (!TextUtils.isEmpty(supIconPath)) {
			ImageLoader2.getInstance(context).displayWithPlaceholder(holder.supIcon, "http://portal.example" + supIconPath,
					R.drawable.list_icon_vip);
		}
		holder.supTitleText.setText(item.getSup_title());
		// Colors arrive as hex without the leading #. An empty or unparsable value leaves the text
		// color as it was.
		String supColor = item.getSup_title_color();
		if (!TextUtils.isEmpty(supColor)) {
			try {
				holder.supTitleText.setTextColor(Color.parseColor("#" + supColor));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		holder.limitText.setText(item.getLim_title());
		String limitTextColor = item.getLim_title_color();
		if (!TextUtils.isEmpty(limitTextColor)) {
			try {
				holder.limitText.setTextColor(Color.parseColor("#" + limitTextColor));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		holder.subText.setText(item.getSub_title());

		String color = item.getSub_title_color();
		if (!TextUtils.isEmpty(color)) {
			try {
				holder.subText.setTextColor(Color.parseColor("#" + color));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// initial status
		if (selectedTid != -1) {
			long tid = -1;
			try {
				tid = Long.parseLong(item.getTid());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (selectedTid == tid) {
				item.setSelect(true);
				selectedPosition = position;
				// Clearing the pending id makes the restore happen only once, on the first
				// matching row bound.
				selectedTid = -1;
			}
		}

		// update status
		holder.selectMark.setVisibility(View.VISIBLE);// 设置选中右侧图标可见
		// The mark is always visible; only its drawable tells a selected row from an unselected
		// one.
		if (item.isSelect()) {
			holder.selectMark.setBackgroundResource(R.drawable.select);
		} else {
			holder.selectMark.setBackgroundResource(R.drawable.unselect);
		}

		return convertView;
	}
}
