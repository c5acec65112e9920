/*
 * Declares the dialog binding's action button and message text view, each assigned once in the
 * constructor, plus a clickListener variable. Passing 0 means no observable fields are watched.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogInfoBinding extends ViewDataBinding {
    
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView messageTv;
    @Bindable
    public View.OnClickListener clickListener;

    public FragmentDialogInfoBinding(Object bindingComponent, View root, Button actionButton, TextView messageTv) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.messageTv = messageTv;
    }
}
