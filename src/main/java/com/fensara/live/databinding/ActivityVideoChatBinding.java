/*
 * A ViewBinding with no stored views, whose getRoot always returns null rather than a root.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoChatBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
