/*
 * Answers a page's pending prompt() call with the text in the dialog's EditText when its positive
 * button is pressed.
 */
package com.pribetro.wo.util;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * OK button of a page's prompt() dialog: prompt() returns the typed text.
 */
class JsPromptOkListener implements DialogInterface.OnClickListener {
  final JsDialogChromeClient chromeClient;
  private final JsPromptResult result;
  private final EditText input;

  JsPromptOkListener(JsDialogChromeClient jsDialogChromeClient,
      JsPromptResult jsPromptResult, EditText editText) {
    super();
    this.chromeClient = jsDialogChromeClient;
    this.result = jsPromptResult;
    this.input = editText;
  }

  /**
   * The text is read at click time, so the page gets what the box holds then. An empty box gives
   * an empty string, not null.
   */
  public void onClick(DialogInterface dialog, int which) {
    result.confirm(input.getText().toString());
  }
}
