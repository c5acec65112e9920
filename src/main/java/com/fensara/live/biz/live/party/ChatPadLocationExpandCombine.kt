/*
 * Joins the location pair and the expand flag into one triple, in the same order.
 */
package com.fensara.live.biz.live.party

class ChatPadLocationExpandCombine : suspend (Pair<Int, Int>, Boolean) -> Triple<Int, Int, Boolean> {
    override suspend fun invoke(location: Pair<Int, Int>, expand: Boolean): Triple<Int, Int, Boolean> {
        return Triple(location.first, location.second, expand)
    }
}
