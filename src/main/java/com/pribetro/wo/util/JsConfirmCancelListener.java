package com.pribetro.wo.util;

import android.view.View;
import android.webkit.JsResult;

/**
 * Cancel button of a page's confirm() dialog: closes the dialog and makes confirm() return false.
 */
class JsConfirmCancelListener implements View.OnClickListener {
  final JsDialogChromeClient chromeClient;
  private final ConfirmDialog dialog;
  private final JsResult result;

  JsConfirmCancelListener(JsDialogChromeClient jsDialogChromeClient,
      ConfirmDialog confirmDialog, JsResult jsResult) {
    super();
    this.chromeClient = jsDialogChromeClient;
    this.dialog = confirmDialog;
    this.result = jsResult;
  }

  public void onClick(View v) {
    dialog.dismiss();
    result.cancel();
  }
}
