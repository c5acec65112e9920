/*
 * Declares a final ViewBinding type that has no fields and only overrides getRoot.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemCharmFlowExchangeLevelBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
