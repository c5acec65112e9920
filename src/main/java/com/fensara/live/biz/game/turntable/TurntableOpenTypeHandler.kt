/*
 * Dismisses the dialog, allowing state loss, whenever the open type is not the turntable type,
 * null included.
 */
package com.fensara.live.biz.game.turntable

import com.fensara.live.biz.game.OpenType

internal suspend fun handleOpenType(
    dialog: TurntableGameDialog,
    openType: String?
) {
    val currentType = OpenType.TURNTABLE.type
    if(openType != currentType){
        dialog.dismissAllowingStateLoss()
    }
}
