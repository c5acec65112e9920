/*
 * Runs one of two jobs, chosen by mode, on whatever thread posts it. Mode 0 treats the delegate as
 * an IBarrageView and calls its onBarrageRemoved. Any other mode treats the delegate as a
 * BaseResponse rejected for an invalid token and hands it to AuthActionRunnable.
 */
package com.fensara.live.biz.live.barrage.ui

import com.fensara.live.network.AuthActionRunnable

/**
 * The delegate must match mode, an IBarrageView for 0 and a BaseResponse otherwise, because both
 * casts in run are unchecked.
 */
class BarrageTask(val delegate: Any, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // Mode 0: the delegate is a barrage view whose floating phase has ended
            0 -> {
                val onBarrageView = delegate as IBarrageView
                onBarrageView.onBarrageRemoved()
            }

            // Otherwise the delegate is a response rejected because of an invalid token, handled
            // as every such response is
            else -> AuthActionRunnable(delegate, mode).run()
        }
    }

}
