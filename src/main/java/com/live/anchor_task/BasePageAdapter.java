/*
 * Base class for the node adapters behind a tab page, giving each one a nullable callback that
 * receives the selected page index as an Integer.
 */
package com.live.anchor_task;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chad.library.adapter.base.BaseNodeAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

/** 页面适配器基类 */
@StabilityInferred(parameters = 0)
public abstract class BasePageAdapter extends BaseNodeAdapter {
    // 页面选择监听
    public @Nullable Function1<? super Integer, Unit> pageSelectedListener;

    public BasePageAdapter() {
        // The listener is not set here and stays null until a caller assigns it, so invoke it only
        // after a null check.
        super(null);
    }

    // 用新的页面列表替换当前内容
    public void updateList(List<BaseNode> list) {
        setList(list);
    }
}
