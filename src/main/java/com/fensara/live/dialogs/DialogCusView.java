package com.fensara.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;

/**
 * A plain dialog that shows the given view at the given size, styled by themeResId.
 */
public class DialogCusView extends Dialog {

    public DialogCusView(Context context, View view, int width, int height, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
