/*
 * Ends a page's pending prompt() call when the negative button of the dialog is pressed, through
 * the JsPromptResult it was built with.
 */
package com.pribetro.wo.util;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Cancel button of a page's prompt() dialog: prompt() returns null.
 */
class JsPromptCancelListener implements DialogInterface.OnClickListener {
  final JsDialogChromeClient chromeClient;
  private final JsPromptResult result;

  JsPromptCancelListener(JsDialogChromeClient jsDialogChromeClient,
      JsPromptResult jsPromptResult) {
    super();
    this.chromeClient = jsDialogChromeClient;
    this.result = jsPromptResult;
  }

  /**
   * The dialog and button arguments are not read.
   */
  public void onClick(DialogInterface dialog, int which) {
    result.cancel();
  }
}
