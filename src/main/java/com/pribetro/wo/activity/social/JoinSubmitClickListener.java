/*
 * Forwards a click on JoinSocialActivity's submit control to activity.joinSocial().
 */
package com.pribetro.wo.activity.social;

import android.view.View;

    class JoinSubmitClickListener implements View.OnClickListener {

    final JoinSocialActivity activity;

    JoinSubmitClickListener(JoinSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.joinSocial();
    }
    }
