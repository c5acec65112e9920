/*
 * Concrete final subclass of BaseActivity that adds no behaviour of its own: its onCreate only
 * forwards the saved state to the superclass.
 */
package com.fensara.live.framework.activity;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class DefaultActivity extends BaseActivity {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
