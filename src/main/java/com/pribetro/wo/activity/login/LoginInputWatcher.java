/*
 * Keeps the login screen's avatar in step with the account field. After each edit it shows the
 * stored avatar only when the typed account equals the activity's saved mobile and an avatarUrl is
 * present; every other case gets the default avatar. The two other TextWatcher callbacks are left
 * empty.
 */
package com.pribetro.wo.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pribetro.wo.R;
import com.pribetro.image.cache.ImageLoader2;

// LoginInputWatcher
class LoginInputWatcher implements TextWatcher {
    
    final LoginActivity activity;
    
    LoginInputWatcher(final LoginActivity activity) {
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
        String username = this.activity.accountInput.getText().toString();
        // Empty input, no saved mobile, or any mismatch shows the default avatar and stops; typing
        // only part of the saved number still counts as a mismatch.
        if (TextUtils.isEmpty(username) ||
                (TextUtils.isEmpty(this.activity.mobile) || !username.equals(this.activity.mobile))) {
            ImageLoader2.getInstance((this.activity)).displayResource(this.activity.avatarView, R.drawable.default_avatar);
            return;
        }
        if (!TextUtils.isEmpty(this.activity.avatarUrl)) {
            ImageLoader2.getInstance((this.activity)).displayWithPlaceholder(this.activity.avatarView, "http://api.example" + this.activity.avatarUrl, R.drawable.default_avatar);
        } else {
            ImageLoader2.getInstance((this.activity)).displayResource(this.activity.avatarView, R.drawable.default_avatar);
        }
    }
}
