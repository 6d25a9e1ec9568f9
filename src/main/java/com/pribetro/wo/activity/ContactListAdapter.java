/*
 * Feeds contact names to a list view, one inflated row per contact, and reuses recycled rows
 * through a holder kept in each row's tag. A null list shows as an empty list.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetro.wo.R;

import java.util.List;

class ContactListAdapter extends BaseAdapter {
	private Context context;
	private List<ContactItem> contacts;

	public ContactListAdapter(Context context, List<ContactItem> contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int index) {
		// Returns null for a null list or an index past the end instead of throwing, and getView
		// then leaves the row's text unchanged.
		return (contacts == null || index >= contacts.size()) ? null : contacts.get(index);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position also serves as the item id.
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		ContactViewHolder mViewHolder;
		// The holder is built once per new row and stored in its tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_item_light, null);
			mViewHolder = new ContactViewHolder();
			mViewHolder.nameView = (TextView) convertView.findViewById(R.id.contact_name);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ContactViewHolder) convertView.getTag();
		}

		ContactItem contactItem = (ContactItem) getItem(index);
		if (contactItem != null) {
			mViewHolder.nameView.setText(contactItem.getName());
		}
		return convertView;
	}
}
