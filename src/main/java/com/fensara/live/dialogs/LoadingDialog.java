/*
 * Wraps a centered Dialog that cannot be cancelled, showing a rounded panel with a localized
 * "loading" tip, and builds it once in the constructor through setupDialog. The
 * show/showLoading/showDialog and dismiss/dismissLoading/dismissDialog methods are aliases that
 * funnel into one guarded show and one guarded dismiss. Both catch exceptions and only print the
 * stack trace. enableCancel can later allow back-press cancellation, which then reaches the
 * optional cancel listener.
 */
package com.fensara.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.live.manager.DispatchRunnable;
import com.fensara.live.strings.StringsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LoadingDialog {

    public Dialog dialog;
    /**
     * Stays null when the constructor got a null context, and that makes every later show a no-op.
     */
    public Context context;

    public View view;
    public DialogInterface.OnCancelListener cancelListener;

    public LoadingDialog(Context context) {
        setupDialog(context);
    }

    /**
     * The listener must be stored before setupDialog runs, because setupDialog attaches it only if
     * it is already non-null.
     */
    public LoadingDialog(Context context, DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        setupDialog(context);
    }

    public final void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void show() {
        showDialog();
    }

    public final void showLoading() {
        showDialog();
    }

    public final void dismiss() {
        dismissDialog();
    }

    public final void dismissLoading() {
        dismissDialog();
    }

    public final void showDialog() {
        try {
            // The isShowing check makes repeated calls harmless, and the null checks cover a
            // dialog that was never built.
            if (context != null && dialog != null && !dialog.isShowing()) {
                dialog.show();
                // Schedules a DispatchRunnable holding this instance on the main thread 200 ms
                // after the dialog appears.
                AndroidSchedulers.mainThread().scheduleDirect(new DispatchRunnable(this, 14), 200L, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupDialog(Context context) {
        if (context == null) {
            return;
        }

        this.context = context;
        // Inflated with no parent, so the root's XML layout params are not applied; setContentView
        // supplies explicit params instead.
        this.view = LayoutInflater.from(context).inflate(R.layout._layout_processing, null);
        this.view.findViewById(R.id.ll_loading).setBackground(DrawableMachine.createRoundedDrawable(this.context,
                this.context.getColor(R.color.color_IUo8M4), 10));
        ((TextView) this.view.findViewById(R.id.tipTextView)).setText(StringsHelper.get("loading"));

        // Only this inner view becomes the dialog content. It fills the window, while the window
        // itself wraps its content and is centered.
        LinearLayout linearLayout = this.view.findViewById(R.id.dialog_loading_view);
        dialog = new Dialog(this.context, R.style.PDS);
        // Starts closed to both back-press and outside-touch cancellation; enableCancel can lift
        // only the first.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Non-null only when the two-argument constructor stored a listener before this setup ran.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        Window window;
        if ((window = dialog.getWindow()) != null) {
            WindowManager.LayoutParams layoutParams;
            (layoutParams = window.getAttributes()).width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.PWAS);
        }

    }

    public final void enableCancel() {
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
