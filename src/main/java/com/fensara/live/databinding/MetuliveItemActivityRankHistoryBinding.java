/*
 * Implements ViewBinding with an empty constructor and no view fields; getRoot returns null
 * instead of a view.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemActivityRankHistoryBinding implements ViewBinding {

    public MetuliveItemActivityRankHistoryBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
