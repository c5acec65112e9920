/*
 * Implements ViewBinding with no fields; its one method, getRoot, returns null.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetulivePopupAnchorAuditorListBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
