/*
 * Implements ViewBinding with an empty constructor and no stored views; its getRoot returns null.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveItemAristocratPrivilegeBinding implements ViewBinding {

    public MetuliveItemAristocratPrivilegeBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
