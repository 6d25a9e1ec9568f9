/*
 * Shows the page's JavaScript alert, confirm and prompt calls in the app's own dialogs. Each
 * handler returns true, which tells the WebView the call is handled here, so the WebView's default
 * dialog is not shown. Alert settles its JsResult at once. Confirm and prompt pass their result
 * objects to their button listeners instead.
 */
package com.pribetro.wo.util;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.pribetro.wo.R;

//confirm和alert产生对话
public class JsDialogChromeClient extends WebChromeClient {

  @Override
  public boolean onJsAlert(WebView view, String url, String message,
      JsResult result) {
    final ConfirmDialog dialog = new ConfirmDialog(view.getContext(),
        R.layout.js_alert_dialog);
    dialog.setButtons(new DialogClickListener(this, dialog),
        new DialogClickListener(this, dialog));
    dialog.setMessage(message);
    dialog.show();
    // The result is confirmed right after the dialog is shown, so the script resumes without
    // waiting for a button; both buttons only dismiss the dialog.
    result.confirm();
    return true;
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message,
      JsResult result) {
    final ConfirmDialog dialog = new ConfirmDialog(view.getContext(),
        R.layout.js_confirm_dialog);
    // The JsResult is handed to both button listeners and not settled here, so the script's
    // confirm call waits on them.
    dialog.setButtons(new JsConfirmOkListener(this, dialog, result),
        new JsConfirmCancelListener(this, dialog, result));
    dialog.setMessage(message);
    dialog.show();
    return true;
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message,
      String defaultValue, JsPromptResult result) {
    AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
    b.setTitle("提示").setMessage(message);
    // The single-line field starts with the script's default value and is given to the OK listener
    // so it can read the entered text.
    final EditText et = new EditText(view.getContext());
    et.setSingleLine();
    et.setText(defaultValue);
    b.setView(et).setPositiveButton("确定", new JsPromptOkListener(this, result, et))
        .setNeutralButton("取消", new JsPromptCancelListener(this, result));
    b.setOnKeyListener(new JsPromptKeyListener(this));
    b.create().show();
    return true;

  }
}
