/*
 * Maps t to time minus t; time 60 and t 15 give 45.
 */
package com.fensara.live.biz.login.anchor

internal class RemainingTimeMapper(private val time: Long) : (Long) -> Long {
    override fun invoke(t: Long) = time - t
}
