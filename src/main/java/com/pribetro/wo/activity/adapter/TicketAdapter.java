/*
 * Renders ticket rows, taken from a list passed in at construction, that expand or collapse their
 * description. getView fills a TicketViewHolder per row, loads two images with placeholders,
 * applies hex text colors taken from the item, and shows each item's open flag through the arrow
 * icon and the description's visibility. Tapping a row's container runs a TicketToggleListener
 * that flips the flag and refreshes the list, so open state lives in the items and not in the
 * views. displayMode decides whether the marker is hidden or shows a checked or unchecked image.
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

public class TicketAdapter<T> extends BaseListAdapter<TicketItem> {
	
	private int selectedPosition = -1;
	private int displayMode=0;

	public TicketAdapter(Context context, List<TicketItem> items) {
		super(context, items, false);
	}
	
	/**
	 * Takes effect only on the next getView; nothing is refreshed here, so a caller must call
	 * notifyDataSetChanged to see the change.
	 */
	public void setDisplayMode(int mode){
		this.displayMode = mode;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final TicketViewHolder holder;
		
		// The item is read before the view is set up, and its getters are called below, so every
		// entry must be non-null.
		TicketItem ticket = this.items.get(position);

		if (convertView == null) {
			holder = new TicketViewHolder();

			view = LayoutInflater.from(context).inflate(R.layout.ticket_item, null);			
					
			holder.logoImage = (ImageView) view.findViewById(R.id.change_give_image);
			holder.supTitleLabel= (TextView) view.findViewById(R.id.sup_icon);
			holder.toggleIcon = (TextView) view.findViewById(R.id.status);
			holder. supIconImage = (ImageView) view.findViewById(R.id.sup_logo);
			holder. supTitleText= (TextView) view.findViewById(R.id.text1);
			holder.limTitleText = (TextView) view.findViewById(R.id.limit_title);
			holder.subTitleText = (TextView) view.findViewById(R.id.subtitle);
			holder.expandMarker = (TextView) view.findViewById(R.id.delete_button);
			holder.descText = (TextView) view.findViewById(R.id.description);
			holder.container = (RelativeLayout) view.findViewById(R.id.ticket_container);
			
			view.setTag(holder);			
		} else {
			view = convertView;
			holder = (TicketViewHolder) view.getTag();
		}		
		
		// Images load only for non-empty paths; an empty path shows the default image.
		// The base has no trailing slash.
		String preUrl = ticket.getTheader();	
		if(!TextUtils.isEmpty(preUrl)){
			ImageLoader2.getInstance(context)
				.displayWithPlaceholder(holder.logoImage, "http://server.example"+preUrl, R.drawable.default_icon_yellow);
		}else{
			ImageLoader2.getInstance(context).displayResource(holder.logoImage, R.drawable.default_icon_yellow);
		}
		
		String supIcon = ticket.getSup_icon();
		if(!TextUtils.isEmpty(supIcon)){
			ImageLoader2.getInstance(context).
				displayWithPlaceholder(holder.supIconImage, "http://server.example"+supIcon, R.drawable.default_icon_red);
		}else{
			ImageLoader2.getInstance(context).displayResource(holder.supIconImage, R.drawable.default_icon_red);
		}
		
		holder.supTitleLabel.setVisibility(View.VISIBLE);
		holder.toggleIcon.setVisibility(View.VISIBLE);
		
		// The arrow points up when the item is open and down when it is closed.
		if (ticket.isOpen()) {
			holder.toggleIcon.setBackgroundResource(R.drawable.bt_list_arraw_top);
		} else {
			holder.toggleIcon.setBackgroundResource(R.drawable.bt_list_arraw_bottom);
		}
		
		holder.supTitleText.setText(ticket.getSup_title());
		if(!TextUtils.isEmpty(ticket.getSup_title_color())){
			try{
				// Colors arrive as hex without a '#', so "FF0000" becomes "#FF0000"; a malformed
				// value throws, gets logged, and the text keeps whatever color it already had.
				holder.supTitleText.setTextColor(Color.parseColor("#" + ticket.getSup_title_color()));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		holder.limTitleText.setText(ticket.getLim_title());
		if(!TextUtils.isEmpty(ticket.getLim_title_color())){
			try {
				holder.limTitleText.setTextColor(Color.parseColor("#" + ticket.getLim_title_color()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		holder.subTitleText.setText(ticket.getSub_title());
		if(!TextUtils.isEmpty(ticket.getSub_title_color())){
			try{
				holder.subTitleText.setTextColor(Color.parseColor("#" + ticket.getSub_title_color()));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		holder.descText.setText(ticket.getDesc());
		
		if(ticket.isOpen()){
			holder.descText.setVisibility(View.VISIBLE);
		}else{
			holder.descText.setVisibility(View.GONE);
		}
		
		// Mode 0 hides the marker, 1 shows the checked image and 2 the unchecked one; any other
		// value leaves the marker's visibility and image as they were.
		if(displayMode == 0){
			holder.expandMarker.setVisibility(View.GONE);
		}else if(displayMode==1){
			holder.expandMarker.setVisibility(View.VISIBLE);
			holder.expandMarker.setBackgroundResource(R.drawable.ic_sms_check);
		}else if(displayMode==2){
			holder.expandMarker.setVisibility(View.VISIBLE);
			holder.expandMarker.setBackgroundResource(R.drawable.ic_sms_uncheck);
		}
		
		// A new listener on each bind captures the current position, so a recycled view toggles
		// the item it now shows.
		holder.container.setOnClickListener(new TicketToggleListener(this,position));	
		
		return view;
	}	

}
