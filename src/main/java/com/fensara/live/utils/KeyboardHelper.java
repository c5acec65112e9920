/*
 * Detects the soft keyboard on a view's window. A global layout listener compares the bottom of
 * the visible display frame with the real screen height and reports the gap to the registered
 * KeyboardLayoutListener. The listener is read on every layout pass, so it can be set after
 * construction. The context must be an Activity because each pass casts it; hideKeyboard is a
 * separate static helper.
 */
package com.fensara.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 监听键盘弹出隐藏的工具类
 */

public class KeyboardHelper {

    /**
     * Null until setListener is called; layout passes before that report nothing.
     */
    public KeyboardLayoutListener layoutListener;
    public final Context context;

    public interface KeyboardLayoutListener {
        void onKeyboardChanged(boolean isShowing, int keyboardHeight);
    }

    public KeyboardHelper(Context context, View view) {
        this.context = context;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
    }

    // layoutListener under the name some callers use
    public KeyboardLayoutListener getListener() {
        return layoutListener;
    }

    public void setListener(KeyboardLayoutListener listener) {
        this.layoutListener = listener;
    }

    public class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Real display height, fetched on the first layout pass and reused on later passes.
         */
        public int screenHeight = 0;

        @Override
        public final void onGlobalLayout() {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (screenHeight <= 0) {
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
                screenHeight = dm.heightPixels;
            }
            int keyboardHeight = screenHeight - rect.bottom;
            // The keyboard counts as shown when the gap exceeds a fifth of the screen. E.g. on a
            // 2400 px screen, a frame bottom of 1500 gives 900 > 480, so it reads as shown; a 120
            // px bar gap stays under 480 and reads as hidden.
            boolean isActive = Math.abs(keyboardHeight) > screenHeight / 5;

            KeyboardLayoutListener listener = layoutListener;
            if (listener != null) {
                listener.onKeyboardChanged(isActive, keyboardHeight);
            }
        }
    }

    public static void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }

        try {
            // Any failure here, such as a null input service, is caught, so callers need no error
            // handling.
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }
}
