/*
 * Two-button message dialog drawn on a dark rounded panel. Builder collects a title, content and
 * button labels into fragment arguments under fixed keys, and bindContent reads the same keys
 * back. It hides the title or content view when that text is empty, and keeps the layout's labels
 * for empty button texts. gravity chooses the bottom or centered theme, and cancelableOutside
 * feeds isTouchOutsideCancelable; build sets them to centered and true.
 */
package com.fensara.live.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.databinding.FragmentDialogNormalBinding;

public class SimpleContentDialog extends AbstractDialog<FragmentDialogNormalBinding, Void> {

    /**
     * Compared only with Gravity.BOTTOM. Any other value, including the default 0, selects the
     * centered theme.
     */
    public int gravity;
    public boolean cancelableOutside = true;

    @Override
    public final int getThemeStyle() {
        if (Gravity.BOTTOM == gravity)
            return R.style.DS_B;
        else
            // center
            return R.style.DS;
    }
    @Override
    public final int getLayoutId() {
        return R.layout._fragment_dialog_normal;
    }

    @Override
    public final void bindContent(View view, ViewDataBinding binding) {
        FragmentDialogNormalBinding _binding = (FragmentDialogNormalBinding) binding;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The background is set only when arguments exist, so a fragment made without the
            // Builder keeps the layout's own background.
            _binding.rootLayout.setBackground(DrawableMachine.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A), 10));
            // The names cross here: the "title" key is stored in content and shown in titleView,
            // while the "content" key is stored in message and shown in contentView.
            String content = bundle.getString("title"),
                    message = bundle.getString("content"),
                    confirmText = bundle.getString("confirm_button_text"),
                    cancelText = bundle.getString("concel_button_text");
            // GONE rather than INVISIBLE, so a missing message takes no space and the panel
            // shrinks around what remains.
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
            // Unlike the text views, the buttons are never hidden; an empty label just keeps the
            // layout's default text.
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

    /**
     * Every alias setter (setConfirmText, setOkButtonText, setMessage) and create funnels into the
     * four core setters or build, so all of them write the same four fields.
     */
    public static class Builder {
        public String title;
        public String content;
        public String confirmButtonText;
        public String cancelButtonText;

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public final Builder setConfirmButtonText(String confirmButtonText) {
            this.confirmButtonText = confirmButtonText;
            return this;
        }

        public final Builder setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        public final Builder setConfirmText(String confirmButtonText) {
            return setConfirmButtonText(confirmButtonText);
        }

        public final Builder setCancelText(String cancelButtonText) {
            return setCancelButtonText(cancelButtonText);
        }

        public final String getMessage() {
            return content;
        }

        public final Builder setMessage(String message) {
            return setContent(message);
        }

        public final String getOkButtonText() {
            return confirmButtonText;
        }

        public final Builder setOkButtonText(String okButtonText) {
            return setConfirmButtonText(okButtonText);
        }

        /**
         * The dialog is always drawn on the dark background, so only true matches what it shows.
         */
        public final Builder setDarkMode(boolean darkMode) {
            return this;
        }

        public final SimpleContentDialog create() {
            return build();
        }

        /**
         * Each call makes a new fragment with its own bundle. Unset fields are stored as null, and
         * bindContent treats them as empty.
         */
        public final SimpleContentDialog build() {
            SimpleContentDialog fragment = new SimpleContentDialog();
            fragment.cancelableOutside = true;
            fragment.gravity = Gravity.CENTER;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("confirm_button_text", confirmButtonText);
            // This key must match the spelling bindContent reads, or the cancel label is silently
            // dropped.
            bundle.putString("concel_button_text", cancelButtonText);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
