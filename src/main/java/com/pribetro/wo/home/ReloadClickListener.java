/*
 * Forwards a click to SystemMessageFragment.requestMessages with false.
 */
package com.pribetro.wo.home;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final SystemMessageFragment owner;

	ReloadClickListener(SystemMessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.requestMessages(false);
	}
}
