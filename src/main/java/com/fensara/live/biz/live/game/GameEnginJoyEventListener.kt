/*
 * Turns one game SDK event code into onGameInitialized on the attached view's callback.
 */
package com.fensara.live.biz.live.game

import com.brirotec.android.JoyCallBackListener

class GameEnginJoyEventListener: JoyCallBackListener.OnJoyGameEventListener() {
    /**
     * Must be assigned before callback runs, or accessing it throws.
     */
    lateinit var gameView : GameEnginView
    override fun callback(code: Int, message: String?) {
        when(code){
            // Every other code is ignored.
            20003 -> {
                gameView.mGameEnginCallBack?.onGameInitialized()
            }
        }
    }

}
