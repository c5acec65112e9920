/*
 * Declares a final ViewBinding type with no view fields and a single getRoot override.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemAnchorTaskMidEastBonusLevelRowBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
