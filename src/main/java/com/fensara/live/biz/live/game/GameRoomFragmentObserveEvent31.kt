/*
 * Forwards the call-gift dialog's action to the fragment's call-gift click handler.
 */
package com.fensara.live.biz.live.game

internal class GameRoomFragmentObserveEvent31(
    private val receiver: GameRoomFragment
) : Function0<Unit>{
    override fun invoke() {
        receiver.onLiveCallGiftBtnClick()
    }

}
