/*
 * Receives (state, count) pairs and redraws the anchor's connect button in the input bar. Nothing
 * happens unless LiveStrategyModel.isConnectMicEnable is true and the state is -1, 0 or 2.
 * Otherwise the button is shown, the fragment's view model may raise taskGuideShown, and then the
 * icon and the count badge are updated.
 */
package com.live.addition

import com.mingu.live.R
import com.fensara.live.base.bindingadapter.bindVisibility
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import kotlinx.coroutines.flow.FlowCollector

internal class InitConnectCollector(
    private val fragment: AnchorLiveAdditionFragment) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        if (!LiveStrategyModel.isConnectMicEnable) return
        val (enabled, count) = value
        // -1 shows the disabled icon, 0 and 2 the normal one; any other state is ignored
        val micIconRawRes = when (enabled) {
            -1 -> R.drawable.minglive_ic_live_connect_disable
            0, 2 -> R.drawable.minglive_ic_live_connect
            else -> return
        }
        fragment.binding.inputBar.showConnectBtn = true
        // Show the guide unless both the connect guide and the task guide were already seen
        val hasConnectGuided = SharedPreferenceUtil.getPreferences().getBoolean("key_guide_connect", false)
        if (!hasConnectGuided || !SharedPreferenceUtil.getPreferences().getBoolean("key_guide_task", false)) {
            fragment.additionViewModel.showGuideEvent.value = true
        }
        fragment.binding.apply {
            inputBar.binding.connectBtn.setImageResource(micIconRawRes)
            val countView = inputBar.binding.connectBtnRedDotNum
            // A count of zero or below hides the badge.
            countView.bindVisibility(count > 0)
            // For example, 99 shows "99" and 150 shows "...".
            countView.text = if (count < 100) count.toString() else "..."
        }
    }
}
