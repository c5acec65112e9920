/*
 * Forwards each config result into the dialog view model's cover, avatar and score flows.
 */
package com.fensara.live.biz.live.patrol

import com.fensara.live.dialogs.activity_banner.Result
import kotlinx.coroutines.flow.FlowCollector

class PatrolEventCollector(private val dialog: PatrolDialog) : FlowCollector<Result<PatrolConfigBean>> {

    /**
     * 处理结果
     *
     * @param result
     */
    override suspend fun emit(result: Result<PatrolConfigBean>) {
        // Loading, Null and Error results from PatrolViewModel carry null data, so they push null
        // into all three values.
        val resultData = result.data
        with(dialog) {
            viewModel.coverHandledFlow.emit(resultData?.coverHandled)
            viewModel.avatarHandledFlow.emit(resultData?.avatarHandled)
            viewModel.curBtLevelScoreFlow.value = resultData?.curBtLevelScore
        }
    }
}
