package com.pribetro.wo.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of a page's prompt() dialog. It swallows the back key, so the dialog closes only
 * through its buttons.
 */
class JsPromptKeyListener implements DialogInterface.OnKeyListener {
  final JsDialogChromeClient chromeClient;

  JsPromptKeyListener(JsDialogChromeClient jsDialogChromeClient) {
    super();
    this.chromeClient = jsDialogChromeClient;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
}
