/*
 * Abstract TextWatcher making beforeTextChanged and onTextChanged final no-ops, so subclasses
 * implement only afterTextChanged.
 */
package com.fensara.live.base.cusapi;

import android.text.TextWatcher;

public abstract class CustomTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
