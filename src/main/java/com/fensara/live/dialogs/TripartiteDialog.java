/*
 * Offer dialog on a transparent window. onCreate installs its layout, looks up the image and text
 * views, and fills the offer, accept and decline texts with localized strings. DismissListener is
 * an empty nested interface.
 */
package com.fensara.live.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mingu.live.R;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.strings.StringsHelper;

public class TripartiteDialog extends Dialog {

    protected TripartiteDialog() {
        super(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing shows around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout._dialog_tripartite_layout);
        AppCompatImageView iv=findViewById(R.id.dialog_tripartite_iv);
        TextView tv=findViewById(R.id.dialog_tripartite_tv);
        // The wording comes from whatever StringsHelper returns for each key, so it changes with
        // those entries rather than with this class.
        tv.setText(StringsHelper.get("excliussive_offer"));
        TextView now=findViewById(R.id.dialog_now_tv);
        now.setText(StringsHelper.get("get_award_coins_now"));
        TextView give=findViewById(R.id.dialog_give_tv);
        give.setText(StringsHelper.get("give_up_award_coins"));
        GlideApp.withActivity(null);
        throw null;
    }

    public interface DismissListener {
    }
}
