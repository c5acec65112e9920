/*
 * Discards every Throwable from the filtered emoji stream without handling it.
 */
package com.fensara.live.biz.live.party

object PartyEmojiFilterErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
