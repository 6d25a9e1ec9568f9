/*
 * Shows the reply message of a successful reward as a toast. DonateCallback posts it with a delay,
 * and it reaches the activity through the callback, then the listener, then the adapter's
 * fragment.
 */
package com.pribetro.wo.activity.adapter;

import com.pribetro.wo.util.ToastUtil;

class DonateToastRunnable implements Runnable{
					
		final DonateCallback parent;
		private final String message;
		
		DonateToastRunnable(final DonateCallback parent,final String message){
			this.parent=parent;
			this.message=message;
		}
		
		
		@Override
		public void run() {
			ToastUtil.show(this.parent.parent.adapter.fragment.getActivity(),
					message);					
		}
	}
