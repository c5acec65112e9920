/*
 * Ignores every Throwable raised by the combo event stream, taking no action.
 */
package com.fensara.live.biz.live.party

object ComboErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
