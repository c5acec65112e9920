/*
 * Abstract TextWatcher making beforeTextChanged and onTextChanged final no-ops, so subclasses
 * implement only afterTextChanged.
 */
package com.fensara.live.base.cusapi;

import android.text.TextWatcher;

public abstract class CustomTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
