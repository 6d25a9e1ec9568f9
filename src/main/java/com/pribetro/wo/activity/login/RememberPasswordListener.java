/*
 * Checkbox listener that keeps LoginActivity's rememberPassword flag and the stored
 * KEY_IS_REMENBER_PWD preference equal to the box's state. LoginResponseCallback reads the flag
 * after a successful login to decide whether to save or clear the account.
 */
package com.pribetro.wo.activity.login;

import android.widget.CompoundButton;

import com.pribetro.wo.manager.SharedPreferencesHelper;
import com.pribetro.wo.manager.SharedPreferencesHelper.Field;

// RememberPasswordListener
class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {
    
    final LoginActivity activity;
    
    RememberPasswordListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        this.activity.rememberPassword = isChecked;
        SharedPreferencesHelper.putBoolean(this.activity, Field.KEY_IS_REMENBER_PWD, isChecked);
    }
}
