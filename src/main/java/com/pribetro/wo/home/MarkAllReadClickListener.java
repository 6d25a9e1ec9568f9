/*
 * Forwards a click to SystemMessageFragment.markAllRead and keeps no state besides that fragment.
 */
package com.pribetro.wo.home;

import android.view.View;

class MarkAllReadClickListener implements View.OnClickListener {
	final SystemMessageFragment owner;

	MarkAllReadClickListener(SystemMessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.markAllRead();
	}
}
