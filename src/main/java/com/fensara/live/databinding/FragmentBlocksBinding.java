/*
 * Exposes the BGARefreshLayout root of this layout's binding as refreshLayout. The 0 passed up
 * means no observable fields are watched.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class FragmentBlocksBinding extends ViewDataBinding {
    
    @NonNull
    public final BGARefreshLayout refreshLayout;

    public FragmentBlocksBinding(Object bindingComponent, View root, BGARefreshLayout refreshLayout) {
        super(bindingComponent, root, 0);
        this.refreshLayout = refreshLayout;
    }
}
