/*
 * Keeps emoji out of MyInfoActivity's nickname field. The text before each edit is saved in
 * activity.emptyText. If the edited text then contains any character in the listed ranges, the
 * field is reset to that saved text and the cursor moves to the end.
 */
package com.pribetro.wo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EmojiFilterWatcher implements TextWatcher {
    final MyInfoActivity activity;
    EmojiFilterWatcher(MyInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saved before every edit so the previous text can be put back if the edit adds a matched
        // character.
        activity.emptyText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(text);
        if (emojiMatcher.find()) {
            activity.nickname_edittext.setText(activity.emptyText);
            activity.nickname_edittext.setSelection(activity.nickname_edittext.getText().length());
        }
    }
}
