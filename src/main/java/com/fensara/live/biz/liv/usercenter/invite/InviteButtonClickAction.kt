/*
 * Wraps a callback as a function object; each invoke runs it once.
 */
package com.fensara.live.biz.liv.usercenter.invite

class InviteButtonClickAction(private val event: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.event.invoke()
    }

}
