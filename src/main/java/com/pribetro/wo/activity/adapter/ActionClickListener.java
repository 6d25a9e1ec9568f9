/*
 * Click handler that asks the owning flow detail adapter to show its explanation whenever the view
 * it is attached to is tapped.
 */
package com.pribetro.wo.activity.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	final FlowDetailAdapter owner;

	ActionClickListener(FlowDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showExplanation();
	}
}
