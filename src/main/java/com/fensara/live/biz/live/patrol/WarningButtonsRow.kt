/*
 * Draws two always-enabled moderation buttons that open a WarningReasonDialog. The dialog gets the
 * channel id and a reason list from the patrol config, light warnings for "Warning" and severe
 * ones for "Kick out".
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fensara.live.dialogs.activity_banner.Result

class WarningButtonsRow(
    private val dialog: PatrolDialog,
    private val configBeanResult: State<Result<PatrolConfigBean>>
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        dialog.PatrolButton(
            "Warning",
            true
        ) {
            // Config data is read at click time, so a result with no data yet gives the dialog
            // null reasons.
            val patrolConfigBean = configBeanResult.value.data
            WarningReasonDialog().apply {
                this.reasons.value = patrolConfigBean?.lightWarningInfoList?.filterNotNull()
                // A null channel id becomes an empty string.
                this.channelId = this@WarningButtonsRow.dialog.channelId ?: ""
            }.show(dialog.requireActivity().supportFragmentManager, "lightWarningInfoList")
        }
        dialog.PatrolButton(
            "Kick out",
            true
        ) {
            val patrolConfigBean = configBeanResult.value.data
            WarningReasonDialog().apply {
                this.reasons.value = patrolConfigBean?.severeWarningInfoList?.filterNotNull()
                this.channelId = this@WarningButtonsRow.dialog.channelId ?: ""
            }.show(dialog.requireActivity().supportFragmentManager, "severeWarningInfoList")
        }
    }
}
