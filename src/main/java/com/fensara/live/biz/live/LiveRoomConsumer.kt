/*
 * Wraps a lambda as an RxJava Consumer of nullable values; each of the three branches forwards the
 * value to callback identically.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Consumer

class LiveRoomConsumer(
    val callback: (Any?) -> Unit,
    val caseIndex: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (caseIndex) {
            0 -> callback(value)
            1 -> callback(value)
            else -> callback(value)
        }
    }
}
