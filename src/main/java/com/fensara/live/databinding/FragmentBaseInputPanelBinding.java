/*
 * Declares the input panel binding: an EditText, a send Button and a BottomSheetInputDialog bound
 * as the dialog variable. Factories inflate or bind the _fragment_base_input_panel layout with the
 * default binding component. Subclasses implement setDialog to take a new dialog.
 */
package com.fensara.live.databinding;


import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.dialogs.input.BottomSheetInputDialog;

public abstract class FragmentBaseInputPanelBinding extends ViewDataBinding {

    public static final int UNSET = 0;
    
    @NonNull
    public final EditText inputField;
    @NonNull
    public final Button sendButton;
    /**
     * The dialog whose inputText and hintText observables feed the views. In the subclass shown, a
     * null dialog gives the field null text and a null hint.
     */
    @Bindable
    public BottomSheetInputDialog dialog;

    public FragmentBaseInputPanelBinding(Object bindingComponent, View root, Button sendButton, EditText editText) {
        // Two observable fields are watched, matching the local field ids 0 and 1 the subclass
        // registers for the dialog's input text and hint text.
        super(bindingComponent, root, 2);
        this.sendButton = sendButton;
        this.inputField = editText;
    }

    public abstract void setDialog(@Nullable BottomSheetInputDialog dialog);

    @NonNull
    public static FragmentBaseInputPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentBaseInputPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout._fragment_base_input_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBaseInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentBaseInputPanelBinding>inflateInternal(inflater, com.mingu.live.R.layout._fragment_base_input_panel, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseInputPanelBinding bind(@NonNull View view) {
        return (FragmentBaseInputPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._fragment_base_input_panel);
    }
}
