/*
 * Handles the server reply to a reward request that DonateClickListener starts for one message
 * row. Both outcomes first dismiss the fragment's dialog. A failure shows a toast. A reply whose
 * code passes ResponseUtil.isSuccess plays the adapter's animation, schedules the server's message
 * as a toast one second later, marks the row as dealt and refreshes the list.
 */
package com.pribetro.wo.activity.adapter;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.pribetro.wo.request.ResponseListener;
import com.pribetro.wo.response.BaseResponse;
import com.pribetro.wo.response.GetMessageListResponse.MessageListItem;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class DonateCallback implements ResponseListener{			
		final DonateClickListener parent;
		/**
		 * Index into the adapter's items, captured when the row was bound; used to mark that item
		 * after a success.
		 */
		private final int position;
		DonateCallback(final DonateClickListener parent,final int position){
			this.parent=parent;
			this.position=position;
		}
		
		
		@Override
		public void onError(VolleyError error) {
			
			this.parent.adapter.fragment.dismissDialog();
			ToastUtil.show(this.parent.adapter.fragment.getActivity(), "打赏失败");
		}


		@Override
		public void onSuccess(String responseText) {
			

			this.parent.adapter.fragment.dismissDialog();

			
			Gson gson = new Gson();

			BaseResponse baseResponse = null;
			// A body that is not valid JSON for BaseResponse ends with the failure toast and
			// leaves the list unchanged.
			try{
				baseResponse	= gson.fromJson(responseText, BaseResponse.class);
				
			
			}catch(JsonSyntaxException jsonSyntaxException){
					jsonSyntaxException.printStackTrace();
					ToastUtil.show(this.parent.adapter.fragment.getActivity(), "打赏失败");
					
					return;
			}
			

			// Gson returns null for an empty body, and that case also ends in the failure toast.
			if (baseResponse != null) {

				if (ResponseUtil.isSuccess(baseResponse.getCode())) {

					this.parent.adapter.showDonateAnimation();
					
					final String message = baseResponse.getMessage();

					// new Handler() binds to the calling thread's looper, so the delayed toast
					// runs on the thread that delivered this callback.
					Handler handler = new Handler();
					handler.postDelayed(new DonateToastRunnable(this,message), 1000);

					((MessageListItem) this.parent.adapter.items.get(this.position)).getUser_msg_data()
							.setDeal(1);

					// The redraw shows the row with deal 1: a greyed label and no click listener,
					// so this row cannot start a second reward.
					this.parent.adapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(this.parent.adapter.fragment.getActivity(),
							baseResponse.getMessage());
				}
			} else {
				ToastUtil.show(this.parent.adapter.fragment.getActivity(), "打赏失败");
			}

		}
	}
