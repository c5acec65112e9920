/*
 * Text watcher that, after each edit, reports the text's length and a fixed limit of 300 to
 * ProfileEditView's counter; the other two callbacks do nothing.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.text.Editable;
import android.text.TextWatcher;

public class WordCountWatcher implements TextWatcher {
    /**
     * This watcher only displays the limit; it does not cut text.
     */
    public final int maxLength = 300;
    public final ProfileEditView view;

    public WordCountWatcher(ProfileEditView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.view.updateWordCount(s.length(), this.maxLength);
    }
}
