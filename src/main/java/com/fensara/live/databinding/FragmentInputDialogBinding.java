/*
 * Abstract binding for an input dialog with two buttons and a text field. It also holds a bindable
 * click listener, which the subclass applies to both buttons. The zero passed to ViewDataBinding
 * means no observed local fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInputDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final EditText editText;

    @Bindable
    public View.OnClickListener clickListener;

    public FragmentInputDialogBinding(Object _bindingComponent, View _root,
                                      Button firstButton, Button secondButton, EditText editText
    ) {
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.editText = editText;
    }

}
