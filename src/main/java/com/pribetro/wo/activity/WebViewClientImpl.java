/*
 * Routes navigation inside the web screen and ties its loading indicator to page events: a page
 * start shows loading, while finishing, a load error or an SSL error hides it.
 */
package com.pribetro.wo.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribetro.wo.util.ToastUtil;

class WebViewClientImpl extends WebViewClient {

    WebViewClientImpl(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every branch returns true, so the WebView never loads by itself: the earn-flow case only
        // dismisses loading, the share scheme is consumed, and other URLs are loaded explicitly.
        if (WebViewActivity.openEarnFlowAndFinish(activity, url)) {
            activity.dismissLoading();
        } else if (activity.handleShareScheme(url)) {
            return true;
        } else {
            view.loadUrl(url);
            // On a share page, links containing "/bonus/" are also copied to the clipboard with a
            // confirmation toast.
            if (activity.share && url.contains("/bonus/")) {
                activity.clipboardManager.setText(url);
                ToastUtil.show(activity.getApplicationContext(), "已成功复制到剪贴板");
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.dismissLoading();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The super call applies the default WebViewClient handling, which cancels the load on an
        // SSL error.
        super.onReceivedSslError(view, handler, error);
        activity.dismissLoading();
    }

    final WebViewActivity activity;

}
