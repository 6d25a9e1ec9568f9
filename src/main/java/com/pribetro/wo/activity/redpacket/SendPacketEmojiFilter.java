/*
 * Blocks emoji in the send screen's wish field. beforeTextChanged saves the current text.
 * afterTextChanged puts it back when the new text contains a character from the matched ranges.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SendPacketEmojiFilter implements TextWatcher {
    final SendPacketActivty activity;

    SendPacketEmojiFilter(final SendPacketActivty activity) {
        this.activity = activity;

    }


    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        boolean isFind = m.find();
        if (isFind) {
            // restore the text from before the emoji was typed
            activity.wishEdit.setText(activity.payPassword);
            Editable text = activity.wishEdit.getText();
            // Moves the cursor to the end of the restored text so typing goes on from there.
            activity.wishEdit.setSelection(text.length());
        }


    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int before, int count) {
        // The pre-change text is saved in the shared payPassword field and is what
        // afterTextChanged restores.
        activity.payPassword = cs.toString();
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {


    }
}
