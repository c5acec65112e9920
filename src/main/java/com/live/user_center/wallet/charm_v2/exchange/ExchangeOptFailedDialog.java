/*
 * Shows a centred failure dialog with a close button, a contact line and a download button. Both
 * buttons use DialogDismissListener, each with its own action index. onCreate inflates the layout
 * and wires the views, and show then resizes the window after the base show call.
 */
package com.live.user_center.wallet.charm_v2.exchange;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.mingu.live.R;
import com.fensara.live.utils.ExtendFunctionKt;
import com.fensara.live.utils.ScreenUtil;
import com.fensara.live.widget.RoundRectDrawable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ExchangeOptFailedDialog extends Dialog {

    public static final class Companion {
    }

    public ExchangeOptFailedDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_opt_failed);
        findViewById(R.id.btn_close).setOnClickListener(new DialogDismissListener(this, 0));
        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        // The contact text is set here as a fixed string, not read from resources.
        tvPhone.setText("+86 13000000000");
        tvPhone.setBackground(RoundRectDrawable.create(-1, ExtendFunctionKt.dpToPx(10)));
        findViewById(R.id.btn_download).setOnClickListener(new DialogDismissListener(this, 1));
    }

    @Override
    public final void show() {
        super.show();
        // Attributes are changed after super.show, once the dialog's window has been shown.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Width is the screen width minus 50dp: on a 1080px screen at density 3, 1080 -
                // 150 = 930px.
                layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - ((int) ExtendFunctionKt.dpToPx(50));
                // The height follows the content and the dialog sits in the middle.
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                Window currentWindow = getWindow();
                if (currentWindow != null) {
                    currentWindow.setAttributes(layoutParams);
                }
            }
        }
    }
}
