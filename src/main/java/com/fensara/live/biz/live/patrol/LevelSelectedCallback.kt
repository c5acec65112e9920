package com.fensara.live.biz.live.patrol

/**
 * A level picked in LevelSortDialog becomes the patrol dialog's current level score.
 */
class LevelSelectedCallback(private val dialog: PatrolDialog) : (Int?) -> Unit {
    override fun invoke(score: Int?) {
        dialog.viewModel.curBtLevelScoreFlow.value = score
    }
}
