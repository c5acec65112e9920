/*
 * Satisfies the ViewBinding interface with no view fields; getRoot returns null.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LogItemLayoutBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() { return null; }
}
