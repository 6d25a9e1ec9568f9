package com.pribetro.wo.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetro.wo.R;

/**
 * A dialog showing the given layout. The layout holds two buttons (ids left and right), and where
 * the caller uses them a message TextView (id message) and an input EditText (id account_editor).
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int layoutResId) {
		super(context, R.style.CustomDialog);
		setContentView(layoutResId);
	}

	/** The first listener goes to the left button, the second to the right one. */
	public void setButtons(View.OnClickListener leftListener, View.OnClickListener rightListener) {
		findViewById(R.id.left).setOnClickListener(leftListener);
		findViewById(R.id.right).setOnClickListener(rightListener);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.message)).setText(message);
	}

	public String getInputText() {
		return ((EditText) findViewById(R.id.account_editor)).getText().toString();
	}

	/** Closes the dialog as its confirm button would. */
	public void confirm() {
		dismiss();
	}
}
