/*
 * Uses the page title as the web screen's header, but only while the header is empty, so a preset
 * title is kept and the first non-empty page title stays.
 */
package com.pribetro.wo.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.pribetro.wo.util.JsDialogChromeClient;

class WebTitleChromeClient extends JsDialogChromeClient {

    WebTitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.titleView.getText().toString())) {
            activity.titleView.setText(title);
        }
    }

    final WebViewActivity activity;

}
