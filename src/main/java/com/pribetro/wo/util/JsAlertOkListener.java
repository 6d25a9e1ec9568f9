package com.pribetro.wo.util;

import android.view.View;
import android.webkit.WebView;

/**
 * OK button of a page's alert() dialog. It closes the dialog; the page was already released when
 * the dialog opened.
 */
class JsAlertOkListener implements View.OnClickListener {
  final JsDialogChromeClient chromeClient;
  private final ConfirmDialog dialog;

  JsAlertOkListener(JsDialogChromeClient jsDialogChromeClient,
      ConfirmDialog confirmDialog, String message, WebView webView) {
    super();
    this.chromeClient = jsDialogChromeClient;
    this.dialog = confirmDialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
  }
}
