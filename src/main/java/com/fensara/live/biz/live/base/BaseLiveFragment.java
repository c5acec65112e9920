/*
 * Subclass of BaseFragment that adds no members; its constructor only calls the parent
 * constructor.
 */
package com.fensara.live.biz.live.base;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.framework.fragment.BaseFragment;

@StabilityInferred(parameters = 0)
public class BaseLiveFragment extends BaseFragment {
    public BaseLiveFragment() {
        super();
    }
}
