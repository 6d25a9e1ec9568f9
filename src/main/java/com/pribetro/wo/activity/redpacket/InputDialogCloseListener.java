package com.pribetro.wo.activity.redpacket;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputDialogCloseListener implements View.OnClickListener {
	final SendPacketActivty activity;

	InputDialogCloseListener(SendPacketActivty activty) {
		this.activity = activty;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		// toggleSoftInput flips the keyboard's current state rather than forcing it hidden.
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}
}
