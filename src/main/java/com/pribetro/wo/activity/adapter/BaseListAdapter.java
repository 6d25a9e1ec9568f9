/*
 * Holds the rows for an Android list view and reports their count and positions, while subclasses
 * supply getView to draw each row. setItems replaces the contents and appendItems adds to them,
 * and each then calls notifyDataSetChanged so the attached list redraws. The same list object is
 * cleared and refilled rather than swapped, so a list obtained from getItems sees later changes.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Created here once; setItems copies the caller's elements into this list instead of keeping
	 * the caller's list, so later edits to the caller's list do not reach the adapter.
	 */
	protected List<T> items = new ArrayList<T>();
        protected boolean notifyOnChange = true;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public BaseListAdapter(Context context, List<T> list, boolean notifyOnChange) {
		this.context = context;
		setItems(list);

	}
	/**
	 * A null argument leaves the adapter empty.
	 */
	public void setItems(List<T> items){
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

        public List<T> getItems() {
                if(items == null){
	               items =  new ArrayList<T>();
                }
		return items;
	}

       public void appendItems(List<T> items){
		if(this.items == null){
	               this.items =  new ArrayList<T>();
                }
		if(items != null){
	                this.items.addAll(items);
                }
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns convertView as given, which is null when the list has no view to recycle; the
		// subclasses here override this to draw rows.
		return convertView;
	}

}
