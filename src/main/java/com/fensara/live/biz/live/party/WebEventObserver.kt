/*
 * Opens the gift panel with source "web" and index -1 on every web event, whatever its value.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.Observer

class WebEventObserver(
    private val fragment: PartyRoomFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val type = value as String?
        fragment.showGiftPanel(-1, "web", null)
    }
}
