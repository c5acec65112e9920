/*
 * Text-entry dialog. bindContent seeds the field from the optional "default_text" and "hint_text"
 * arguments, and getResultValue reads back whatever the field holds as a String. A missing bundle
 * or key leaves the layout's own text and hint.
 */
package com.fensara.live.dialogs;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.databinding.FragmentInputDialogBinding;

public class InputDialog extends AbstractDialog {

    @Override
    public final int getLayoutId() {
        return R.layout._fragment_input_dialog;
    }

    @Override
    public final void bindContent(View view, ViewDataBinding binding) {
        FragmentInputDialogBinding _binding = (FragmentInputDialogBinding) binding;
        String defaultValue = getArguments() != null ? getArguments().getString("default_text") : null;
        String hint = getArguments() != null ? getArguments().getString("hint_text") : null;
        if (!TextUtils.isEmpty(defaultValue)) {
            _binding.editText.setText(defaultValue);
            // Moves the cursor past the seeded text (position 5 for "hello"), so typing appends
            // instead of inserting at the start.
            _binding.editText.setSelection(defaultValue.length());
        }
        if (!TextUtils.isEmpty(hint)) {
            _binding.editText.setHint(hint);
        }
    }

    @Override
    public final Object getResultValue() {
        // Reads the live field, so the result reflects any edits the user made after the default
        // was seeded.
        return ((FragmentInputDialogBinding) binding).editText.getText().toString();
    }
}
