package com.fensara.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;


/**
 * Base of the data-bound dialogs: inflates getLayoutId, lets the subclass bind it, and reports
 * the cancel_button / confirm_button clicks (with getResultValue) and the dismiss to the listener.
 */
public abstract class AbstractDialog<B extends ViewDataBinding, R> extends DialogFragment implements View.OnClickListener {

    public interface DialogListener<T> {
        void onViewReady(View rootView);

        void onConfirm();

        void onCancel();

        void onDismiss();

        void onResult(T result);
    }

    public static class DialogAdapter<T> implements DialogListener<T> {
        @Override
        public void onViewReady(View rootView) {
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onResult(T result) {
        }
    }

    public DialogListener<R> listener;

    protected B binding;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindContent(View view, ViewDataBinding binding);

    @StyleRes
    public int getThemeStyle() {
        return com.mingu.live.R.style.DS;
    }

    public int getGravity() {
        return 0;
    }

    public boolean isTouchOutsideCancelable() {
        return true;
    }

    public R getResultValue() {
        return null;
    }

    public DialogListener<R> getDialogListener() {
        return listener;
    }

    public AbstractDialog<B, R> setDialogListener(DialogListener<R> listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getThemeStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setVariable(com.fensara.live.BR.clickListener, this);
        View root = binding.getRoot();
        View cancel = root.findViewById(com.mingu.live.R.id.cancel_button);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        View confirm = root.findViewById(com.mingu.live.R.id.confirm_button);
        if (confirm != null) {
            confirm.setOnClickListener(this);
        }
        bindContent(root, binding);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            listener.onViewReady(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isTouchOutsideCancelable());
            Window window = dialog.getWindow();
            if (window != null && getGravity() != 0) {
                window.setGravity(getGravity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.mingu.live.R.id.confirm_button) {
            onConfirm();
        } else if (id == com.mingu.live.R.id.cancel_button) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    /**
     * Hands the result and the confirmation to the listener, then closes the dialog.
     */
    public void onConfirm() {
        if (listener != null) {
            listener.onResult(getResultValue());
            listener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
