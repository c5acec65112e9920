/*
 * Implements ViewBinding with no fields, and getRoot returns null, so callers get no view from it.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemCharmFlowSpinnerPopupTimeBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
