/*
 * Wraps a Kotlin function as an RxJava Consumer. For caseIndex 0 to 17, accept only calls
 * function. For 18 to 28 and for any other value, it first reads LiveRoomActivity.defaultPosition,
 * discards the result, and then calls function with the same argument.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Consumer

class LiveRoomFunctionConsumer<T>(
    @JvmField val function: (T) -> Unit,
    @JvmField val caseIndex: Int
) : Consumer<T> {
    override fun accept(o: T) {
        // For example, caseIndex 5 calls function only, while caseIndex 40 falls to else, reads
        // defaultPosition and then calls function.
        when (caseIndex) {
            0 -> this.function(o)
            1 -> this.function(o)
            2 -> this.function(o)
            3 -> this.function(o)
            4 -> this.function(o)
            5 -> this.function(o)
            6 -> this.function(o)
            7 -> this.function(o)
            8 -> this.function(o)
            9 -> this.function(o)
            10 -> this.function(o)
            11 -> this.function(o)
            12 -> this.function(o)
            13 -> this.function(o)
            14 -> this.function(o)
            15 -> this.function(o)
            16 -> this.function(o)
            17 -> this.function(o)
            // The value read is thrown away, so only evaluating the property itself can have any
            // effect before function runs.
            18 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            19 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            20 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            21 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            22 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            23 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            24 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            25 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            26 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            27 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            28 -> { LiveRoomActivity.defaultPosition; this.function(o) }
            else -> { LiveRoomActivity.defaultPosition; this.function(o) }
        }
    }
}
