/*
 * Adapts TextWatcher so subclasses react only after an edit: the before and during callbacks are
 * final no-ops that cannot be overridden.
 */
package com.live.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Overridable, and a no-op by default, so a subclass that overrides nothing ignores all edits.
     */
    @Override
    public void afterTextChanged(@Nullable Editable editable) {
    }
}
