/*
 * Holds a WebViewActivity together with a BaseActivity reference and has no behaviour of its own.
 */
package com.pribetro.wo.activity;

public class WebViewActivityHolder
{
    final WebViewActivity activity;
    private BaseActivity baseActivity;
    public WebViewActivityHolder(WebViewActivity webViewActivity, BaseActivity activity2)
    {
        activity = webViewActivity;
        baseActivity = activity2;
    }
}
