/*
 * Abstract data-binding base that holds an ImageView icon and an AppCompatTextView label. A
 * subclass passes both in after mapping them from the inflated layout, with zero observable local
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveRankTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView label;

    public ItemLiveRankTabBinding(Object _bindingComponent, View _root, ImageView icon,
        AppCompatTextView label) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.label = label;
    }
}
