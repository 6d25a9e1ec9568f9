/*
 * Tapping the empty/error view reloads the first page of social messages, showing the progress
 * dialog because false is passed.
 */
package com.pribetro.wo.home;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
	final SocialMessageFragment owner;

	RefreshClickListener2(SocialMessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.requestMessages(false);
	}
}
