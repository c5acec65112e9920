/*
 * ViewBinding with no view fields and no inflation; getRoot hands back null rather than a view.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityExampleLayoutBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
