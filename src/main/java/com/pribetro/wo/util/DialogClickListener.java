package com.pribetro.wo.util;

import android.view.View;

/**
 * Listener for the buttons of an alert dialog. It closes the dialog and does nothing else.
 */
class DialogClickListener implements View.OnClickListener {
  final JsDialogChromeClient chromeClient;
  private final ConfirmDialog dialog;

  DialogClickListener(JsDialogChromeClient jsDialogChromeClient,
      ConfirmDialog confirmDialog) {
    super();
    this.chromeClient = jsDialogChromeClient;
    this.dialog = confirmDialog;
  }

  public void onClick(View v) {
    dialog.dismiss();
  }
}
