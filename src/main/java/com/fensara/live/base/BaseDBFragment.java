/*
 * Abstract BaseFragment subclass whose onCreate only calls super, leaving an override point for
 * subclasses.
 */
package com.fensara.live.base;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.framework.fragment.BaseFragment;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class BaseDBFragment extends BaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
