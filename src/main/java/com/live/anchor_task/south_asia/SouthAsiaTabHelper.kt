/*
 * Publishes one page node per tab through a shared flow that replays the latest list. setTabs
 * replaces the tabs, publishes their nodes and then collects each tab so that its new nodes
 * overwrite its slot. selectTab binds tabs to the cached nodes by index.
 */
package com.live.anchor_task.south_asia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.node.BaseNode
import com.live.anchor_task.AnchorTaskVM
import com.live.anchor_task.BasePageAdapter
import com.live.anchor_task.ITabHelper
import com.live.anchor_task.TabType
import com.live.anchor_task.south_asia.adapter.PageAdapter
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 南亚的TAB帮助类
 * */
class SouthAsiaTabHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val vm: AnchorTaskVM,
    private val taskVM: SouthAsiaAnchorTaskVM
) : ITabHelper {

    /**
     * 页面
     * */
    private val pageDataList = MutableSharedFlow<List<BaseNode>>(replay = 1)

    /**
     * tab
     * */
    private val tabs = ArrayList<TabType>()

    init {
        // With no tabs yet, this emits an empty list, so replayCache[0] exists before later calls
        // read it.
        lifecycleOwner.lifecycleScope.launch {
            pageDataList.emit(tabs.map { it.getNode() }.toMutableList())
        }
    }

    override fun getTabIds(): List<Int> {
        // A new list is returned in tab order, which matches the node positions.
        return tabs.map { it.type }.toMutableList()
    }

    override fun getTabTitles(): List<String> {
        return tabs.map { it.tabName }.toMutableList()
    }

    fun setTabs(data: List<TabType>) {
        tabs.clear()
        tabs.addAll(data)

        lifecycleOwner.lifecycleScope.launch {
            pageDataList.emit(tabs.map { it.getNode() }.toMutableList())
        }

        // Each collector keeps its tab's index, so a node from the third tab replaces element 2 of
        // the cached list. The same list object is emitted again, and a SharedFlow still delivers
        // it because it does not skip equal values.
        tabs.forEachIndexed { index, tabType ->
            lifecycleOwner.lifecycleScope.launch {
                tabType.collect {
                    val result =
                        (pageDataList.replayCache[0] as MutableList).apply {
                            this[index] = it
                        }
                    pageDataList.emit(result)
                }
            }
        }
    }

    override fun selectTab(id: Int) {
        val currentNodes = pageDataList.replayCache[0]
        var select = false

        // Each tab whose type matches is bound to the node at its position. With types [1, 2],
        // selectTab(2) binds the second node.
        tabs.forEachIndexed { index, tabType ->
            if (tabType.type == id) {
                tabType.bindNode(currentNodes[index])
                select = true
            }
        }
        // An unknown id leaves the flow untouched.
        if (select.not()) {
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            pageDataList.emit(currentNodes)
        }
    }

    override fun scrollToTab(id: Int) {
        tabs.firstOrNull { it.type == id }?.onTabSelected()
    }

    override fun getNodeFlow(): SharedFlow<List<BaseNode>> {
        return pageDataList
    }

    /**
     * A new adapter is built on every call.
     */
    override fun getAdapter(): BasePageAdapter {
        return PageAdapter(taskVM, vm)
    }
}
