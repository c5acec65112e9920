/*
 * Wraps a Kotlin callback as an RxJava Consumer. Every branch of the `when`, including `else`,
 * calls `callback(t)` with the value unchanged, so `caseId` has no effect on the result; a value
 * such as 26 falls to `else` and behaves the same as 0.
 */
package com.fensara.live.biz.live.game.views

import io.reactivex.functions.Consumer

class FunctionConsumer(val callback: (Any) -> Unit, val caseId: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (caseId) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            3 -> callback(t)
            4 -> callback(t)
            5 -> callback(t)
            6 -> callback(t)
            7 -> callback(t)
            8 -> callback(t)
            9 -> callback(t)
            10 -> callback(t)
            11 -> callback(t)
            12 -> callback(t)
            13 -> callback(t)
            14 -> callback(t)
            15 -> callback(t)
            16 -> callback(t)
            17 -> callback(t)
            18 -> callback(t)
            19 -> callback(t)
            20 -> callback(t)
            21 -> callback(t)
            22 -> callback(t)
            23 -> callback(t)
            24 -> callback(t)
            25 -> callback(t)
            27 -> callback(t)
            28 -> callback(t)
            else -> callback(t)
        }
    }
}
