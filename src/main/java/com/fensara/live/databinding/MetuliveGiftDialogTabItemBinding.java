/*
 * Declares the tab item layout's single AppCompatTextView for a binding subclass, with 0
 * observable local fields and no layout variables.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MetuliveGiftDialogTabItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tabText;

    public MetuliveGiftDialogTabItemBinding(Object _bindingComponent, View _root,
            AppCompatTextView tabText) {
        super(_bindingComponent, _root, 0);
        this.tabText = tabText;
    }
}
