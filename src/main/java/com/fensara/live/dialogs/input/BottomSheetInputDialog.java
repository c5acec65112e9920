/*
 * Shows a text-input panel as a bottom sheet and reports keyboard events to a Listener as action
 * codes. Action 1 means the keyboard is shown and includes its height; action 2 means the input
 * was hidden and reports a height of 0. A KeyboardChangeListener on the root view feeds
 * onKeyboardChanged, and the dialog dismisses itself when the keyboard goes from shown to hidden.
 * Losing window focus or stopping hides the soft keyboard through the shared InputMethodManager.
 */
package com.fensara.live.dialogs.input;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mingu.live.R;
import com.galderen.base.FLog;
import com.fensara.live.biz.live.manager.DispatchRunnable;
import com.fensara.live.databinding.FragmentBaseInputPanelBinding;

public class BottomSheetInputDialog extends BottomSheetDialog implements KeyboardChangeListener.KeyBoardListener {
    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableField<String> inputText = new ObservableField<>();
    public FragmentBaseInputPanelBinding binding;

    public BottomSheetInputDialog(Context context) {
        super(context, R.style.tBD);
        this.getWindow().setGravity(Gravity.BOTTOM);
        binding = FragmentBaseInputPanelBinding.inflate(LayoutInflater.from(context), null, false);
        binding.setDialog(this);
        new KeyboardChangeListener(binding.getRoot()).keyboardListener = this;
        setContentView(binding.getRoot());
        View bottomSheetInternal = getWindow().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetInternal != null) {
            try {
                // Sets the peek height to the full screen height so the sheet opens fully instead
                // of at a partial peek. A failure is only logged, and the dialog still shows with
                // the default behavior.
                BottomSheetBehavior.from(bottomSheetInternal)
                        .setPeekHeight(context.getResources().getDisplayMetrics().heightPixels
                        );
            } catch (Exception e) {
                FLog.Companion.debug("InputDialog", "Compatibility issue, can't find bottom sheet behavior.");
            }
        }
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public InputMethodManager inputMethodManager;
    public Listener listener;
    /**
     * Holds the last keyboard state seen, so that only a change from shown to hidden dismisses the
     * dialog.
     */
    public boolean keyboardShown = false;

    @Override
    public final void onKeyboardChanged(boolean showKeyboard, int keyboardHeight) {
        FLog.Companion.verbose("InputDialog", "keyboard change show : %b, height %d", showKeyboard, keyboardHeight);
        if (keyboardShown == showKeyboard) {
            FLog.Companion.verbose("InputDialog", "keyboard not change show : %b, height %d", showKeyboard, keyboardHeight);
        } else {
            if (!showKeyboard) {
                // Runs only on a shown-to-hidden change; a repeated hidden report leaves the
                // dialog open.
                this.dismiss();
            }
        }

        // action 1: keyboard shown
        if (showKeyboard && listener != null) {
            // Fires on every shown report, even when the state did not change, so the listener can
            // see height updates.
            listener.onInputResult(1, inputText.get(), keyboardHeight);
        }
        keyboardShown = showKeyboard;
    }

    public final void hideInput(EditText editText) {
        FLog.Companion.verbose("InputDialog", "hide input");
        // action 2: input hidden
        if (listener != null) {
            listener.onInputResult(2, inputText.get(), 0);
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardShown = false;
    }

    @Override
    public final void onStop() {
        // Must run before inputMethodManager is cleared below, because hideInput uses it to hide
        // the keyboard.
        hideInput(binding.inputField);
        ((ConstraintLayout) binding.getRoot()).removeAllViews();
        inputMethodManager = null;
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FLog.Companion.verbose("InputDialog", "focus change %b", hasFocus);
        if (hasFocus && getWindow() != null) {
            // Waits 100 ms after focus is gained before running the dispatch, so the window can
            // settle first.
            getWindow().getDecorView().postDelayed(new DispatchRunnable(this, 15), 100L);
        } else {
            hideInput(binding.inputField);
        }
    }

    public interface Listener {
        void onInputResult(int action, String content, int height);
    }
}
