/*
 * Pushes each anchor task update, null included, into the fragment's anchor task dialog; updates
 * arriving while no dialog is showing are dropped.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM.SouthAsiaAnchorTask

/**
 * 主播任务信息观察者
 * 处理主播任务数据更新
 */
class AnchorTaskObserver(
    private val fragment: PartyRoomFragment
) : (SouthAsiaAnchorTask?) -> Unit {
    
    override fun invoke(task: SouthAsiaAnchorTask?) {
        // 更新主播任务弹窗中的任务信息
        fragment.anchorTaskDialogRef?.get()?.let { dialog ->
            if (dialog.isShowing) {
                dialog.bindTask(task)
            }
        }
    }
}
