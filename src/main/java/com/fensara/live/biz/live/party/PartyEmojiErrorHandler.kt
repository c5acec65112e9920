/*
 * Swallows every Throwable from the party emoji stream, doing nothing.
 */
package com.fensara.live.biz.live.party

object PartyEmojiErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
