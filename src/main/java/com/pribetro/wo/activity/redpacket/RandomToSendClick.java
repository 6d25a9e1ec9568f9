/*
 * On click, starts SendPacketActivty through the activity's startActivityWithAnim, with -1 as its
 * second argument.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.view.View;

class RandomToSendClick implements View.OnClickListener {
    final RedpaperRandomActivity activity;

    RandomToSendClick(final RedpaperRandomActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                SendPacketActivty.class);
        activity.startActivityWithAnim(intent, -1);

    }
}
