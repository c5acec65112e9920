/*
 * Receives the notice from ComboLayout that a combo's delay has ended.
 */
package com.fensara.live.biz.live.popup.giftpanel

class ComboDelayEndHandler : ComboLayout.ComboDelayEndListener {
    override fun onDelayEnd() {
        throw NullPointerException()
    }
}
