/*
 * Click handler that hides the soft keyboard and then closes the dialog held by the activity.
 */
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
		// hideSoftInputFromWindow hides the keyboard whatever its current state.
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// The dialog is dismissed after the keyboard call, which uses the clicked view's window
		// token.
		activity.dialog.dismiss();
	}
}
