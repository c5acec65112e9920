/*
 * Implements ViewBinding with no view fields and an empty constructor; getRoot returns null.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemAristocratInfoBinding implements ViewBinding {

    public MetuliveItemAristocratInfoBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
