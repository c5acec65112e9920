/*
 * Collects user lists and, while the audience-list switch is on, toggles the expand button and
 * refreshes the user view.
 */
package com.live.addition

import android.view.View
import com.fensara.live.biz.live.utils.LiveStrategyModel
import kotlinx.coroutines.flow.FlowCollector

class CcvUserListCollector(private val fragment: AnchorLiveAdditionFragment) :
    FlowCollector<Any> {
    // 开关打开时按列表是否为空显示展开按钮，并刷新列表
    override suspend fun emit(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val tempList = value as List<Nothing>
        val switch = LiveStrategyModel.audienceListSwitch
        // When the switch is off, the button and the view keep their previous state.
        if (switch) {
            fragment.binding.ccvExpandIcon.visibility =
                if (tempList.isEmpty()) View.GONE else View.VISIBLE
            fragment.binding.ccvUserView.updateUsers(tempList)
        }
    }
}
