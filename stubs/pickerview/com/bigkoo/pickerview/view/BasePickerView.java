// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView: a picker shown as a plain dialog
// (at the bottom of the screen unless built as a dialog): a bar with cancel, title and confirm, above the wheels
// (NumberPickers) the subclass adds.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Uses Android's Dialog and NumberPicker, where the library draws its own WheelView wheels and,
 * unless built as a dialog, attaches its view to the activity's decor view with slide animations
 * instead of opening a Dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Dialog dialog;
    protected final LinearLayout wheels;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        dialog = new Dialog(options.context);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(options.textContentCancel, options.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        });
        TextView title = new TextView(options.context);
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(options.textContentConfirm, options.textColorConfirm);
        confirm.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);
        wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(mPickerOptions.context);
        button.setText(text);
        button.setTextColor(color);
        int pad = Math.round(12 * mPickerOptions.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Reports the chosen value to the builder's listener. */
    protected abstract void returnData(View confirmButton);

    public void show() {
        if (!mPickerOptions.isDialog && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
