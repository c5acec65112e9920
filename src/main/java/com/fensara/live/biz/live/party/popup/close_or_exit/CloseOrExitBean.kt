/*
 * Holds a title, an icon resource id and a click callback together.
 */
package com.fensara.live.biz.live.party.popup.close_or_exit

data class CloseOrExitBean (
    val title: String,
    val iconId: Int,
    val clickEvent: () -> Unit,
)
