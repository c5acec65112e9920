/*
 * Tip dialog that fills a set layout with a localized title, a body and two button labels, each
 * looked up by string key. It wires both buttons to one listener type that tells them apart by
 * index, and gives the root group a rounded background. All setup happens in onCreate, so the
 * views are filled only once the dialog is first created.
 */
package com.live.popup.end;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ExtendFunctionKt;
import com.fensara.live.widget.RoundRectDrawable;

import listener.AgencyRankSelectListener;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ImproveBankInfoTipDialog extends Dialog {
    public static final int ACTION_DEFAULT = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or each lookup finds
        // nothing.
        this.setContentView(R.layout.anchor_minglive_dialog_anchor_improve_bank);
        ((TextView) this.findViewById(io.rong.imkit.R.id.tv_title))
                .setText(StringsHelper.getString("anchor_improve_bank_title"));
        ((TextView) this.findViewById(io.rong.imkit.R.id.tv_content))
                .setText(StringsHelper.getString("anchor_improve_bank_content"));
        ((TextView) this.findViewById(R.id.btn_confirm)).setText(StringsHelper.getString("anchor_improve_bank_btn_fill"));
        ((TextView) this.findViewById(R.id.btn_question)).setText(StringsHelper.getString("anchor_improve_bank_btn_question"));
        // Index 0 marks the confirm button and index 1 the question button; both listeners hold
        // this dialog.
        this.findViewById(R.id.btn_confirm).setOnClickListener(new AgencyRankSelectListener(this, 0));
        this.findViewById(R.id.btn_question).setOnClickListener(new AgencyRankSelectListener(this, 1));
        float radius = ExtendFunctionKt.dpToPx(10);
        // The 10 dp radius is repeated eight times so that every corner gets the same rounding.
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        this.findViewById(R.id.group_root).setBackground(RoundRectDrawable.create(-1, radii));
    }

    public ImproveBankInfoTipDialog(Context context) {
        super(context);
    }
}
