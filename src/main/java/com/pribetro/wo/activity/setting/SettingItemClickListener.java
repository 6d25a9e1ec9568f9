/*
 * Dispatches taps on the settings list by position: 0 flips the switch state through
 * toggleSetting, 1 opens the balance-limit screen, 2 opens either a web page or the password
 * manager, 3 starts an update check and 4 opens the about screen. Any other position does nothing.
 */
package com.pribetro.wo.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pribetro.wo.R;
import com.pribetro.wo.activity.WebViewActivity;
import com.pribetro.wo.manager.UserPreferenceStore;
import com.pribetro.wo.util.ResponseUtil;
import com.pribetro.wo.util.ToastUtil;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
        case 0:
            // findViewById on the list returns the first iv_check found in it, and its tag must
            // already hold an Integer, since unboxing a null tag throws.
            ImageView imageView = (ImageView) parent
                    .findViewById(R.id.iv_check);
            // Tag 0 requests state 1 and any other tag requests 0; this listener does not change
            // the image or the tag itself.
            if ((Integer) imageView.getTag() == 0) {
                activity.toggleSetting(1, imageView);

            } else {
                activity.toggleSetting(0, imageView);
            }
            break;
        case 1:
            // When the network is down, positions 1 and 2 show the no-connection message instead
            // of opening a screen; position 2 checks the network only on its web-page branch.
            if (ResponseUtil.isNetworkAvailable(activity.getApplicationContext())) {
                Intent intent = new Intent(activity.getApplicationContext(),
                        SetBalanceActivity.class);
                activity.startActivity(intent);
            } else {
                ToastUtil.show(activity.getApplicationContext(), "无网络连接，请检查后重试");
            }
            break;
        case 2:
            // Without a stored phone the web page is shown instead of the password manager
            if (UserPreferenceStore.getPhone(activity) == null) {
                if (ResponseUtil.isNetworkAvailable(activity.getApplicationContext())) {
                    Intent intent = new Intent(activity.getApplicationContext(),
                            WebViewActivity.class);
                    intent.putExtra("url", "http://www.vendor.example/wap/mark");
                    intent.putExtra("title", activity.getString(R.string.mine_mark));
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity.getApplicationContext(), "无网络连接，请检查后重试");
                }
            } else {
                Intent intent = new Intent(activity.getApplicationContext(),
                        PwdManagerActivity.class);
                activity.startActivity(intent);
            }

            break;
        case 3:
            activity.requestCheckUpdate();
            break;
        case 4:
            // Position 4 opens AboutActivity with no network check.
            Intent intent = new Intent(activity.getApplicationContext(),
                    AboutActivity.class);
            activity.startActivity(intent);
            break;
        default:
            break;
        }

    }
}
