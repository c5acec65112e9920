/*
 * Abstract data-binding base for the single-choice menu layout. It exposes the one LinearLayout
 * that serves as the item container and tracks no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSingleChoiseMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout itemContainer;

    public DialogSingleChoiseMenuBinding(Object _bindingComponent, View _root, android.widget.LinearLayout itemContainer) {
        super(_bindingComponent, _root, 0);
        this.itemContainer = itemContainer;
    }
}
