/*
 * Ties the join button's look to a check box. Checked gives the blue selector background, and
 * unchecked gives a flat common_gray color. Only appearance changes; the button's enabled state is
 * not touched here.
 */
package com.pribetro.wo.activity.social;

import android.widget.CompoundButton;

import com.pribetro.wo.R;

    class JoinCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final JoinSocialActivity activity;

    JoinCheckedChangeListener(JoinSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.joinButton.setBackgroundResource(R.drawable.selector_button_blue1);
        } else {
            activity.joinButton.setBackgroundColor(activity.getResources().getColor(R.color.common_gray));
        }
    }
    }
