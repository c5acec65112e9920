/*
 * Declares a final ViewBinding type whose only member is the getRoot override.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemAnchorTaskSouthAsiaTypeLiveBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
