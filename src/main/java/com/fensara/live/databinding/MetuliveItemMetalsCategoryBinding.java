/*
 * Implements ViewBinding for the metals category item; getRoot returns null and no views are kept.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemMetalsCategoryBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
