/*
 * Blocks emoji in the wish field. beforeTextChanged saves the text as it was. afterTextChanged
 * puts that saved text back when the new text contains a character from the matched ranges.
 */
package com.pribetro.wo.activity.redpacket;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RandomEmojiFilter implements TextWatcher {
    final RedpaperRandomActivity activity;

    RandomEmojiFilter(final RedpaperRandomActivity activity) {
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
        // Saved in the shared payPassword field; this is the text restored above when a match is
        // found.
        activity.payPassword = cs.toString();
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {


    }
}
