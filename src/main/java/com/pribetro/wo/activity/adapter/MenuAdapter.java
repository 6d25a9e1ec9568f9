/*
 * Supplies the rows of a settings menu from a fixed array of string ids and builds a fresh row on
 * every getView call, with no recycling. Row 0 carries a switch icon that reflects the stored
 * notification setting, row 3 shows only its label, and every other row shows a trailing arrow.
 * getItem returns null, so callers work from positions.
 */
package com.pribetro.wo.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetro.wo.R;
import com.pribetro.wo.manager.UserPreferenceStore;

public class MenuAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Order matters, because getView keys its behavior on positions 0 and 3.
	 */
	private int[] labelIds = new int[]{
			R.string.message_access_switch, 
			R.string.ticket_structure_remix, 
			R.string.ticket_structure_help,
			R.string.setting_item_account,
			R.string.setting_item_logout};
	
	public MenuAdapter(Context context){
		this.context = context;
		
		// Chosen only when no phone number is stored; getCount uses whichever array ends up in the
		// field.
		if(TextUtils.isEmpty(UserPreferenceStore.getPhone(context))){
			labelIds = new int[]{
					R.string.message_access_switch, 
					R.string.ticket_structure_remix, 
					R.string.ticket_structure_help,
					R.string.setting_item_account,
					R.string.setting_item_logout};
		}
	}

	@Override
	public int getCount() {		
		return this.labelIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each row starts from a freshly inflated layout.
		View view = LayoutInflater.from(this.context).inflate(R.layout.setting_item, null);
		TextView labelView = (TextView) view.findViewById(R.id.text1);
		
		ImageView arrowView = (ImageView)view.findViewById(R.id.arrow);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_check);
		
		if(position == 0){
			
			// A stored value of 0 shows the off image and tags the icon 0; any other value shows
			// the on image and tags it 1, so the tag records which image is showing.
			if(UserPreferenceStore.getNotification(context) == 0){
				iconView.setImageResource(R.drawable.bt_setting_switch_off);
				iconView.setTag(0);
			}else{
				iconView.setImageResource(R.drawable.bt_setting_switch_on);
				iconView.setTag(1);
			}
			labelView.setText(this.labelIds[position]);
			
			iconView.setVisibility(View.VISIBLE);
		}else if(position == 3){
			labelView.setText(this.labelIds[position]);
		}else{
			labelView.setText(this.labelIds[position]);
			arrowView.setVisibility(View.VISIBLE);
		}		
		
		return view;
	}

}
