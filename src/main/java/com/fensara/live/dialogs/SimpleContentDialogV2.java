/*
 * Same argument-driven two-button dialog as SimpleContentDialog, but on a white panel with corner
 * radius 20, using the V2 layout and centered theme. Its Builder has no setters: callers assign
 * the public fields directly before build, which copies them into the arguments under the keys
 * bindContent reads.
 */
package com.fensara.live.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.databinding.FragmentDialogNormalV2Binding;

public class SimpleContentDialogV2 extends AbstractDialog<FragmentDialogNormalV2Binding, Void> {

    /**
     * Only Gravity.BOTTOM selects the bottom theme; every other value, including the default 0,
     * falls back to the V2 centered style.
     */
    public int gravity;
    public boolean cancelableOutside = true;

    @Override
    public final int getThemeStyle() {
        if (Gravity.BOTTOM == gravity)
            return R.style.DS_B;
        else
            // center
            return R.style.DS_V2;
    }
    @Override
    public final int getLayoutId() {
        return R.layout._fragment_dialog_normal_v2;
    }

    @Override
    public final void bindContent(View view, ViewDataBinding binding) {
        FragmentDialogNormalV2Binding _binding = (FragmentDialogNormalV2Binding) binding;
        Bundle bundle = getArguments();
        if (bundle != null) {
            _binding.rootLayout.setBackground(DrawableMachine.createRoundedDrawable(getContext(), getContext().getColor(R.color.white), 20));
            // As in the first version, the "title" key feeds titleView through content, and the
            // "content" key feeds contentView through message.
            String content = bundle.getString("title"),
                    message = bundle.getString("content"),
                    confirmText = bundle.getString("confirm_button_text"),
                    cancelText = bundle.getString("concel_button_text");
            // Empty texts hide their view with GONE, so the panel collapses around whichever texts
            // were supplied.
            if (!TextUtils.isEmpty(message)) {
                _binding.contentView.setText(message);
                _binding.contentView.setVisibility(View.VISIBLE);
            } else {
                _binding.contentView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content)) {
                _binding.titleView.setText(content);
                _binding.titleView.setVisibility(View.VISIBLE);
            } else {
                _binding.titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(confirmText)) _binding.confirmButton.setText(confirmText);
            if (!TextUtils.isEmpty(cancelText)) _binding.cancelButton.setText(cancelText);
        }
    }

    @Override
    public final int getGravity() {
        return gravity;
    }

    @Override
    public final boolean isTouchOutsideCancelable() {
        return cancelableOutside;
    }

    public static class Builder {
        public String title;
        public String content;
        public String confirmButtonText;
        public String cancelButtonText;

        /**
         * Always produces a centered dialog that can be cancelled by an outside touch, whatever
         * gravity the caller wants.
         */
        public final SimpleContentDialogV2 build() {
            SimpleContentDialogV2 fragment = new SimpleContentDialogV2();
            fragment.cancelableOutside = true;
            fragment.gravity = Gravity.CENTER;
            Bundle bundle = new Bundle();
            // Null fields are stored as-is, and bindContent then treats them as empty.
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("confirm_button_text", confirmButtonText);
            bundle.putString("concel_button_text", cancelButtonText);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
