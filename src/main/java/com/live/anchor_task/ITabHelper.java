package com.live.anchor_task;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

/** 页面助手接口 */
public interface ITabHelper {
    /** 获取节点Flow */
    @NotNull
    SharedFlow<List<BaseNode>> getNodeFlow();

    /** 获取页面数据 */
    @NotNull
    List<Integer> getTabIds();

    /** 获取页面标题 */
    @NotNull
    List<String> getTabTitles();

    /** 选中某个页面 */
    void selectTab(int index);

    /** 获取适配器 */
    @NotNull
    BasePageAdapter getAdapter();

    /** 滚动到某个页面 */
    void scrollToTab(int index);
}
