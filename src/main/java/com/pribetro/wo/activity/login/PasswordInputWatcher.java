/*
 * Keeps the login screen's dropdownIcon in step with the watched text: after each edit it is shown
 * when the text is non-empty and gone when it is empty.
 */
package com.pribetro.wo.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// PasswordInputWatcher: the clear icon shows only while the password field holds text.
class PasswordInputWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordInputWatcher(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs in afterTextChanged so it sees the final text; deleting the last character hides
        // the icon again.
        this.activity.dropdownIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
