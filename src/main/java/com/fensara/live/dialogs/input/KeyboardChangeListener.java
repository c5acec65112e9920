package com.fensara.live.dialogs.input;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible frame of a view's window and reports when the soft keyboard opens, changes
 * height or closes.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChanged(boolean showKeyboard, int keyboardHeight);
    }

    public KeyBoardListener keyboardListener;

    private final View rootView;
    private boolean showing;
    private int lastHeight;

    public KeyboardChangeListener(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - frame.bottom;
        // A covered quarter of the window is taken as the keyboard; less is a navigation bar.
        boolean show = keyboardHeight > screenHeight / 4;
        if (keyboardListener != null && (show != showing || (show && keyboardHeight != lastHeight))) {
            keyboardListener.onKeyboardChanged(show, show ? keyboardHeight : 0);
        }
        showing = show;
        lastHeight = keyboardHeight;
    }
}
