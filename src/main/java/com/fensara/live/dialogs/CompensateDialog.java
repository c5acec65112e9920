package com.fensara.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.strings.StringsHelper;
import com.mingu.live.R;

/**
 * Shows the compensation notice that arrives as an IM text message (extra "compensation"); the
 * got-it row dismisses it.
 */
public class CompensateDialog extends Dialog {

    public final String content;

    public CompensateDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_compensate_layout);
        TextView contentView = findViewById(R.id.dialog_compensation_tv);
        contentView.setText(content);
        TextView gotItView = findViewById(R.id.dialog_notice_got_it_tv);
        gotItView.setText(StringsHelper.get("got_it"));
        findViewById(R.id.dialog_compensation_got_it_rl).setOnClickListener(new ViewClickHandler(this, 24));
        setCanceledOnTouchOutside(false);
    }
}
