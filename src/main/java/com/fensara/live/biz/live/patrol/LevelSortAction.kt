/*
 * A plain function object that opens LevelSortDialog with the current score, the config's level
 * score list and the broadcaster user id. The selection is passed back through a
 * LevelSelectedCallback bound to the same PatrolDialog.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.runtime.State
import com.fensara.live.dialogs.activity_banner.Result

class LevelSortAction(
    private val dialog: PatrolDialog,
    private val selectedScore: State<Int?>,
    private val configBeanResult: State<Result<PatrolConfigBean>>
) : () -> Unit {
    override fun invoke() {
        // The states are read once per call, so the dialog gets values from that moment.
        val score = selectedScore.value
        val data = configBeanResult.value.data
        val broadcasterUserId = dialog.broadcasterUserId
        LevelSortDialog().apply {
            this.selectedScore.value = score
            // Missing config data leaves levelScores null.
            this.levelScores.value = data?.levelScoreList?.filterNotNull()

            this.selectedLevelId = broadcasterUserId
            this.onLevelSelected = LevelSelectedCallback(this@LevelSortAction.dialog)
        }.show(dialog.requireActivity().supportFragmentManager, "LevelSortDialog")
    }
}
