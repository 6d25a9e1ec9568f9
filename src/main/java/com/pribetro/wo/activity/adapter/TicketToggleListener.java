/*
 * Flips the open flag of the ticket at a fixed position in the adapter's items and calls
 * notifyDataSetChanged, so getView redraws the arrow and shows or hides the description.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

import com.pribetro.wo.response.GetTicketResponse.TicketItem;

class TicketToggleListener implements View.OnClickListener {
				final TicketAdapter adapter;
				private final int position;
				
				TicketToggleListener(final TicketAdapter adapter, final int position){
					this.adapter=adapter;
					this.position=position;
				}

				@Override
				public void onClick(View v) {
					// Through the raw TicketAdapter type, items hands back Object, which is why
					// the cast is needed.
					TicketItem item = (TicketItem) adapter.items.get(position);
					 if(item.isOpen()){
						item.setOpen(false);
						adapter.notifyDataSetChanged();
					}else{
						item.setOpen(true);
						adapter.notifyDataSetChanged();
					}					
				}
	
	}
