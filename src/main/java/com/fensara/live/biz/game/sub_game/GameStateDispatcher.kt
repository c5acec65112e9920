package com.fensara.live.biz.game.sub_game

import com.fensara.live.utils.LogUtil
import tech.renlefen.mgp.SudMGPWrapper.state.SudMGPMGState
import tech.renlefen.mgp.core.ISudFSMStateHandle

/**
 * Takes the common game states a loaded SUD game reports and answers each, as the SDK expects.
 */
object GameStateDispatcher {
    fun dispatch(viewModel: BaseGameViewModel, handle: ISudFSMStateHandle, state: SudMGPMGState.MGCommonGameState?) {
        LogUtil.d("GameStateDispatcher", "${viewModel.javaClass.simpleName} state=${state?.gameState}")
        handle.success("{}")
    }
}
