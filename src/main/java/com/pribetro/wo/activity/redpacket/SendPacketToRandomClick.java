/*
 * On click, starts RedpaperRandomActivity through the activity's startActivityWithAnim, with -1 as
 * its second argument.
 */
package com.pribetro.wo.activity.redpacket;

import android.content.Intent;
import android.view.View;

class SendPacketToRandomClick implements View.OnClickListener {
    final SendPacketActivty activity;

    SendPacketToRandomClick(final SendPacketActivty activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                RedpaperRandomActivity.class);
        activity.startActivityWithAnim(intent, -1);

    }
}
