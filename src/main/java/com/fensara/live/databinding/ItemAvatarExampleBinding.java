/*
 * Abstract data-binding base with no view fields. It passes zero observable local fields to
 * ViewDataBinding and fixes bindingId at 0.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAvatarExampleBinding extends ViewDataBinding {
    public static final int bindingId;

    static {
        bindingId = 0;
    }

    public ItemAvatarExampleBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    @NonNull
    public static ItemAvatarExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemAvatarExampleBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_avatar_example, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAvatarExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemAvatarExampleBinding>inflateInternal(inflater, com.mingu.live.R.layout.item_avatar_example, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAvatarExampleBinding bind(@NonNull View view) {
        return (ItemAvatarExampleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.item_avatar_example);
    }
}
