package com.pribetro.wo.util;

import android.view.View;
import android.webkit.JsResult;

/**
 * OK button of a page's confirm() dialog: closes the dialog and makes confirm() return true.
 */
class JsConfirmOkListener implements View.OnClickListener {
  final JsDialogChromeClient chromeClient;
  private final ConfirmDialog dialog;
  private final JsResult result;

  JsConfirmOkListener(JsDialogChromeClient jsDialogChromeClient,
      ConfirmDialog confirmDialog, JsResult jsResult) {
    super();
    this.chromeClient = jsDialogChromeClient;
    this.dialog = confirmDialog;
    this.result = jsResult;
  }

  public void onClick(View v) {
    dialog.dismiss();
    result.confirm();
  }
}
