/*
 * Rating-prompt dialog. onCreate inflates its layout at 80% of the screen width on a transparent
 * window, then fills the image and localized texts. It wires the praise, negative and cancel
 * buttons to PraiseDialogClickListener instances that share this dialog and differ only in the
 * integer passed. The view lookups have to follow setContentView, because findViewById only
 * searches content that is already installed.
 */
package com.fensara.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.strings.StringsHelper;
import com.uc.common.util.device.DisplayUtil;

public class PraiseDialog extends Dialog {

    public final static int defaultValue = 0;
    /**
     * Holds an optional callback with a single onAction method; this class itself never reads it.
     */
    public OnClickListener clickListener;

    public AppCompatTextView compensationTextView;
    public AppCompatTextView hintTextView;
    public AppCompatImageView receiveImageView;
    public AppCompatTextView praiseTextView;
    public AppCompatTextView negativeTextView;
    public AppCompatTextView cancelTextView;



    public PraiseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(defaultValue));
        View view = LayoutInflater.from(getContext()).inflate(R.layout._dialog_parise_layout,null);
        // Width is 80% of the screen width, truncated to an int (a 1080-pixel screen gives 864),
        // and height wraps the content.
        setContentView(view,new ViewGroup.LayoutParams(
                (int)(DisplayUtil.getScreenWidth()*0.8),ViewGroup.LayoutParams.WRAP_CONTENT));

        compensationTextView = findViewById(R.id.dialog_compensation_tv);
        hintTextView = findViewById(R.id.dialog_compensation_hint_tv);
        receiveImageView = findViewById(R.id.dialog_receive_img);
        praiseTextView = findViewById(R.id.dialog_praise_tv);
        negativeTextView = findViewById(R.id.dialog_negative_tv);
        cancelTextView = findViewById(R.id.dialog_cancel_tv);
        receiveImageView.setImageDrawable(DrawableMachine.loadBitmapDrawable("_dialog_praise.png"));
        compensationTextView.setText(StringsHelper.get("do_you_like_our_app"));
        hintTextView.setText(StringsHelper.get("please_rate"));
        praiseTextView.setText(StringsHelper.get("praise"));
        negativeTextView.setText(StringsHelper.get("negative"));
        cancelTextView.setText(StringsHelper.get("dlg_report_cancel"));

        // Each button gets its own listener instance carrying this dialog and a distinct integer.
        praiseTextView.setOnClickListener(new PraiseDialogClickListener(this,0));
        negativeTextView.setOnClickListener(new PraiseDialogClickListener(this,1));
        cancelTextView.setOnClickListener(new PraiseDialogClickListener(this,2));
        // Outside taps don't close the prompt, but the back key still cancels because
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
    }

    public interface OnClickListener{
        void onAction();
    }
}
