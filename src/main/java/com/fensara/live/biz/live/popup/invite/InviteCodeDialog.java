/*
 * Shows a dialog where the user types an invite code, and keeps the onSubmit callback that takes a
 * String. onCreate inflates and labels the views and attaches listeners to the close icon and the
 * submit button. show() then fixes the window's height and centres it once the dialog is on
 * screen.
 */
package com.fensara.live.biz.live.popup.invite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.mingu.live.R;
import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.ExtendFunctionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ads.ClickDispatchListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class InviteCodeDialog extends Dialog {
    @NotNull
    public final Function1<String, Unit> onSubmit;

    public InviteCodeDialog(@NotNull Context context, @NotNull Function1<? super String, Unit> onSubmit) {
        super(context, R.style.RBDS);
        // Casting away the wildcard is unchecked, but any function that accepts a supertype of
        // String still accepts the String it is called with.
        this.onSubmit = (Function1<String, Unit>) onSubmit;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.metulive_dialog_invite_code_input);
        // Tapping outside does nothing, so the dialog ends through the close icon, the back key or
        // code.
        setCanceledOnTouchOutside(false);
        ((TextView)this.findViewById(io.rong.imkit.R.id.tv_title)).setText(StringsHelper.get("invite_code_title"));
        EditText et_invite_code = (EditText)this.findViewById(R.id.et_invite_code);
        et_invite_code.setHint(StringsHelper.get("user_center_invite_code"));
        this.findViewById(R.id.iv_close).setOnClickListener(new ViewClickHandler(this, 10));
        TextView btn_submit = (TextView)this.findViewById(R.id.btn_submit);
        btn_submit.setText(StringsHelper.get("submit"));
        // The listener gets the text field and the dialog itself, so the code is read when the
        // button is clicked, not when the dialog is created.
        btn_submit.setOnClickListener(new ClickDispatchListener(et_invite_code, this, 16));
    }
    
    @Override
    public final void show() {
        // Attributes change after super.show() so they apply to the window on screen; if the
        // window or its attributes are missing, the dialog keeps its theme size.
        super.show();
        Window window = this.getWindow();
        if(window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if(attributes == null) {
            return;
        }
        // Only the height is fixed: 330 dp becomes 990 px at density 3.0, and the width is left as
        // the theme sets it.
        attributes.height = (int)ExtendFunctionKt.dpToPx(330);
        attributes.gravity = Gravity.CENTER;
        Window window1 = this.getWindow();
        if(window1 != null) {
            window1.setAttributes(attributes);
        }
    }
}
