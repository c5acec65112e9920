/*
 * Implements ViewBinding for one layout, exposing no child view fields and only the getRoot
 * accessor.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLiveSellerOrderMsgBinding implements ViewBinding {

    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
