/*
 * Joins the location pair and the expand flag into one triple, in the same order.
 */
package com.fensara.live.biz.live.party

class ChatPadLocationExpandCombine : suspend (Pair<Int, Int>, Boolean) -> Triple<Int, Int, Boolean> {
    override suspend fun invoke(p1: Pair<Int, Int>, p2: Boolean): Triple<Int, Int, Boolean> {
        return Triple(p1.first, p1.second, p2)
    }
}
