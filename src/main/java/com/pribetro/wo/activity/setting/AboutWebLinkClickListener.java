/*
 * Click handler that opens the in-app WebViewActivity on a fixed page, passing the page address, a
 * localized title and a display flag, all as Intent extras.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.WebViewActivity;

class AboutWebLinkClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutWebLinkClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.vendor.example/wap/info");
        intent.putExtra("title", activity.getString(R.string.mine_about_us));
        // rightbtn_hide is passed as the int 1, not a boolean, so the receiver must read it as an
        // int.
        intent.putExtra("rightbtn_hide", 1);
        activity.startActivity(intent);
    }
}
