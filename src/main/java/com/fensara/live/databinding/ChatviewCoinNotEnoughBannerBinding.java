/*
 * Implements ViewBinding without fields; its getRoot always returns null instead of any inflated
 * view.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChatviewCoinNotEnoughBannerBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
