/*
 * Shows a vertical-button dialog whose title, content and up to three buttons are filled from its
 * argument bundle, each hidden with its divider when its text is empty. Clicks on the cancel and
 * confirm ids go to the base dialog. The middle id calls the listener's onMiddleButtonClick only
 * when it is an ExtendDialogListener, then dismisses. The gravity field picks both the theme style
 * and the window gravity. The cancelable field decides whether touching outside cancels.
 */
package com.fensara.live.dialogs;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import com.fensara.live.databinding.FragmentDialogVerticalBinding;

public class VerticleButtonDialog extends AbstractDialog<FragmentDialogVerticalBinding, Void> {
    /**
     * Defaults to true, so an outside touch cancels unless a caller clears it before the dialog is
     * shown.
     */
    public boolean cancelable = true;
    /**
     * Defaults to 0, which is Gravity.NO_GRAVITY, so the non-bottom theme is used until a caller
     * sets it.
     */
    public int gravity;
    /**
     * Applied to the content text only, and only when content is present; 0 leaves it at no
     * gravity.
     */
    public int textGravity;

    public interface ExtendDialogListener extends DialogListener<Void> {
        void onMiddleButtonClick();
    }

    public static class Builder {
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Both of these ids are passed to the base handler, which receives no extra callback from
        // this class.
        if (id == R.id.cancel_button || id == com.mingu.live.R.id.confirm_button) {
            super.onClick(v);
        } else if (id == com.mingu.live.R.id.middle_button) {
            DialogListener<Void> listener = this.listener;
            if (listener instanceof ExtendDialogListener) {
                ((ExtendDialogListener) listener).onMiddleButtonClick();
            }
            // Dismisses even when no listener is set or the listener is a plain DialogListener.
            dismiss();
        }
    }

    @Override
    public final int getThemeStyle() {
        // Only Gravity.BOTTOM selects DS_B; any other value, including combined flags such as
        // BOTTOM|CENTER_HORIZONTAL, falls back to DS.
        if (Gravity.BOTTOM == gravity) {
            return com.mingu.live.R.style.DS_B;
        }
        return com.mingu.live.R.style.DS;
    }

    @Override
    public final int getLayoutId() {
        return com.mingu.live.R.layout._fragment_dialog_vertical;
    }

    @Override
    public final void bindContent(View decorView, ViewDataBinding binding) {
        FragmentDialogVerticalBinding dialogBinding = (FragmentDialogVerticalBinding) binding;
        BaseBundle args = getArguments();
        // With no arguments nothing is bound, and every view keeps whatever state the layout
        // inflates with.
        if (args != null) {
            String title = args.getString("title");
            String content = args.getString("content");
            // The keys map to views crosswise: confirm_button_text fills allowButton,
            // allow_button_text fills cancelButton, and concel_button_text fills confirmButton.
            String confirmBtnText = args.getString("confirm_button_text");
            String cancelBtnText = args.getString("concel_button_text");
            String middleBtnText = args.getString("allow_button_text");
            // getInt returns 0 when the key is missing, and the check below then keeps the
            // layout's own text color.
            int confirmColorId = args.getInt("key_confirm_color_id");
            if (!TextUtils.isEmpty(title)) {
                dialogBinding.titleView.setText(title);
                dialogBinding.titleView.setVisibility(View.VISIBLE);
            } else {
                dialogBinding.titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                dialogBinding.contentView.setText(content);
                dialogBinding.contentView.setVisibility(View.VISIBLE);
                dialogBinding.divideAllowButton.setVisibility(View.VISIBLE);
                dialogBinding.contentView.setGravity(textGravity);
            } else {
                dialogBinding.contentView.setVisibility(View.GONE);
                dialogBinding.divideAllowButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(confirmBtnText)) {
                dialogBinding.allowButton.setText(confirmBtnText);
                dialogBinding.allowButton.setVisibility(View.VISIBLE);
                if (confirmColorId > 0) {
                    dialogBinding.allowButton.setTextColor(
                            ContextCompat.getColor(getContext(), confirmColorId)
                    );
                }
                dialogBinding.divideConfirmButton.setVisibility(View.VISIBLE);
            } else {
                dialogBinding.allowButton.setVisibility(View.GONE);
                dialogBinding.divideConfirmButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(middleBtnText)) {
                dialogBinding.cancelButton.setText(middleBtnText);
                dialogBinding.cancelButton.setVisibility(View.VISIBLE);
                dialogBinding.divideContent.setVisibility(View.VISIBLE);
            } else {
                dialogBinding.cancelButton.setVisibility(View.GONE);
                dialogBinding.divideContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cancelBtnText)) {
                dialogBinding.confirmButton.setText(cancelBtnText);
                dialogBinding.confirmButton.setVisibility(View.VISIBLE);
            } else {
                dialogBinding.confirmButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getGravity() {
        return gravity;
    }

    @Override
    public final boolean isTouchOutsideCancelable() {
        return cancelable;
    }

    /**
     * Lets callers override only the callbacks they need; the middle-button callback here does
     * nothing.
     */
    public static class ExtendDialogAdapter extends DialogAdapter<Void> implements ExtendDialogListener {
        @Override
        public final void onMiddleButtonClick() {
            //not use
        }
    }
}
