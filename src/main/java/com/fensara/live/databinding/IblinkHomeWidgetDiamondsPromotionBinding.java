/*
 * Implements ViewBinding with no view fields; getRoot returns null, so it exposes no views.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IblinkHomeWidgetDiamondsPromotionBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
