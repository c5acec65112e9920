/*
 * Fills an info dialog from its fragment arguments: the "title" string becomes the message text,
 * and a non-empty "confirm_button_text" relabels the action button. The layout id and the binding
 * step override AbstractDialog hooks.
 */
package com.fensara.live.dialogs;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.databinding.FragmentDialogInfoBinding;

public class InfoDialog extends AbstractDialog<FragmentDialogInfoBinding, Void> {

    @Override
    public final int getLayoutId() {
        return R.layout._fragment_dialog_info;
    }

    @Override
    public final void bindContent(View view, ViewDataBinding binding) {
        FragmentDialogInfoBinding _binding = (FragmentDialogInfoBinding) binding;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            _binding.messageTv.setText(bundle.getString("title"));
            String confirmText = bundle.getString("confirm_button_text");
            // An empty or missing label keeps the button text from the layout, so callers may omit
            // this key.
            if (!TextUtils.isEmpty(confirmText)) {
                _binding.actionButton.setText(confirmText);
            }
        }
    }
}
