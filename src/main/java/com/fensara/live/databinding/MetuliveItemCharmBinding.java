/*
 * Declares an abstract binding that exposes two text views handed in by a subclass. The
 * constructor stores them and passes 0 observed local fields to ViewDataBinding.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveItemCharmBinding extends ViewDataBinding {
    public static final int UNSET_VALUE = 0;

    @NonNull
    public final TextView itemValueText;
    @NonNull
    public final TextView rankCharmText;

    public MetuliveItemCharmBinding(Object bindingComponent, View root, TextView rankCharmText, TextView itemValueText) {
        super(bindingComponent, root, 0);
        this.rankCharmText = rankCharmText;
        this.itemValueText = itemValueText;
    }

    @NonNull
    public static MetuliveItemCharmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveItemCharmBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_charm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemCharmBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemCharmBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_charm, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemCharmBinding bind(@NonNull View view) {
        return (MetuliveItemCharmBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_charm);
    }
}
