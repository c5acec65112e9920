/*
 * Asks RoomGame to show the turntable game type, with null as its second argument, and then
 * dismisses this dialog.
 */
package com.fensara.live.biz.game.turntable

import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame

internal class OpenTurntableGameClick(
    private val dialog: TurntableGameDialog
) : () -> Unit {
    override fun invoke() {
        RoomGame.showIfCurrent(OpenType.TURNTABLE.type, null)
        dialog.dismiss()
    }
}
