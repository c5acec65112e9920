/*
 * Runs one of three actions on target, chosen by kind: 0 reports a font-retrieval failure with
 * argument as the reason, 4 simulates one combo tap on a ComboLayout, and any other value switches
 * a gift panel dialog to the tab given by argument.
 */
package androidx.core.content.res

import com.fensara.live.biz.live.popup.giftpanel.ComboLayout
import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.utils.LogUtil

// Shared runnable; [kind] selects which action runs on [target] with [argument].
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Int,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(argument)
            4 -> {
                val comboLayout: ComboLayout = target as ComboLayout
                val oldCombo: Int = argument
                comboLayout.clickConsumed = true
                comboLayout.performClick()
                // Pre-increment, so the comparison below uses the count that includes this tap.
                val count: Int = ++comboLayout.comboCount
                // Argument is the previous combo tier in tens; for example argument 2 and
                // comboCount 29 becomes 30, 30 / 10 = 3 > 2, so the timer restarts at tier 3.
                if (count / 10 > oldCombo) {
                    LogUtil.getInstance().error("combo", "upgrade")
                    comboLayout.startTimer(count / 10)
                }
            }

            else -> {
                val dialog: GiftPanelPopupDialog2 = target as GiftPanelPopupDialog2
                val tabType: Int = argument
                dialog.switchTab(tabType, dialog.tabs)
            }
        }
    }
}
