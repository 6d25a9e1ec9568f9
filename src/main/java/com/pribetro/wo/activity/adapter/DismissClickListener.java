/*
 * Click handler that closes the popup held by the owning adapter, whatever view it is attached to.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final FlowDetailAdapter owner;

	DismissClickListener(FlowDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.popup.dismiss();
	}
}
