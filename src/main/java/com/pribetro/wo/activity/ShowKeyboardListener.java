/*
 * Closes the activity's keyboard dialog and toggles the system soft keyboard, moving password
 * entry from the dialog to the platform input method.
 */
package com.pribetro.wo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardListener implements View.OnClickListener
{
    final ChatMessageActivity activity;
    ShowKeyboardListener(ChatMessageActivity chatMessageActivity)
    {
        activity = chatMessageActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.keyboardDialog.dismiss();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard instead if it is already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
