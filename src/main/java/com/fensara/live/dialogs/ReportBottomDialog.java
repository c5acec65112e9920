/*
 * Bottom sheet of report reasons. Five localized reasons are looked up once, when the class
 * initializes. onCreate inflates one tappable row per reason, tagged with its text, and show pins
 * the window to the bottom at full width. Taps land in onClick, which passes the chosen reason or
 * a cancel to the OnItemClickListener and then dismisses. Because the lookup happens only once,
 * later changes to what StringsHelper returns don't reach these rows.
 */
package com.fensara.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.strings.StringsHelper;

public class ReportBottomDialog extends Dialog implements View.OnClickListener {

    /**
     * Array order is the row order. Callbacks receive the reason text carried in each row's tag,
     * not its index.
     */
    public static final String[] reportReasons;

    public OnItemClickListener itemClickListener;

    static {
        reportReasons = new String[]{
                StringsHelper.get("dlg_report_porngraphic"),
                StringsHelper.get("dlg_report_gender"),
                StringsHelper.get("dlg_report_fraud"),
                StringsHelper.get("dlg_report_politicl"),
                StringsHelper.get("dlg_report_other")
        };
    }

    public ReportBottomDialog(@NonNull Context context, OnItemClickListener onItemClickListener) {
        super(context, R.style.RBDS);
        this.itemClickListener = onItemClickListener;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the content draw under the status bar, which the next line makes fully transparent.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(0, 0, 0, 0));

        setContentView(R.layout._dialog_bottom_report);
        // The root layout and the window's content frame get the same top-rounded dark background,
        // so their corners match.
        findViewById(R.id.root).setBackground(DrawableMachine.createTopRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A)));
        findViewById(android.R.id.content).setBackground(DrawableMachine.createTopRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A)));
        LinearLayout itemList = findViewById(R.id.item_list);

        for (String reason : reportReasons) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout._dialog_report_item, null);
            TextView textView = item.findViewById(R.id.textView);
            textView.setTextColor(getContext().getColor(R.color.color_d3d3d3));
            textView.setText(reason);
            // The tag carries the reason back to onClick, which uses it both to recognize a reason
            // row and as the callback value.
            item.setTag(reason);
            item.setOnClickListener(this);
            itemList.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        findViewById(R.id.tv_dlg_report_cancel).setOnClickListener(this);
    }

    @Override
    public final void show() {
        // Layout params are applied after super.show(), once the window is set up, and zeroed
        // decor padding lets the sheet span edge to edge.
        Window window = getWindow();
        if (window != null) {
            super.show();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wlp);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only the cancel text and the reason rows use this listener. A view without a String tag
        // returns early without dismissing.
        if (view.getId() == R.id.tv_dlg_report_cancel) {
            itemClickListener.onCancel();
        } else {
            if (view.getTag() instanceof String)
                itemClickListener.onItemClick((String) view.getTag());
            else
                return;
        }
        // Reached after either callback, so the listener runs before the dialog closes.
        dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(String reportName);
        void onCancel();
    }

}
