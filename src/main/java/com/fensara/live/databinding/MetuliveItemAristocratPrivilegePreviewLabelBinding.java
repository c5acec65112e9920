/*
 * Implements ViewBinding with no views and a no-argument constructor; every getRoot call returns
 * null.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemAristocratPrivilegePreviewLabelBinding implements ViewBinding {

    public MetuliveItemAristocratPrivilegePreviewLabelBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
