/*
 * Abstract data-binding base for one single-choice menu row. It holds the check icon, divider,
 * root layout and label views, plus a text field that the implementation copies into the label. It
 * tracks no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSingleChoiseMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Read by the implementation's executeBindings. It is a plain public field, so assigning it
     * does not itself schedule a rebind.
     */
    @Bindable
    public String text;
    @NonNull
    public final TextView label;

    public DialogSingleChoiseMenuItemBinding(Object _bindingComponent, View _root, ImageView checkIcon, View divider, ConstraintLayout rootLayout, TextView label) {
        super(_bindingComponent, _root, 0);
        this.checkIcon = checkIcon;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.label = label;
    }
}
