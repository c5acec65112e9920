/*
 * Declares a ViewBinding type with no view fields; its only member is the getRoot override.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveViewFreeGiftButtonBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
