/*
 * Adapts a Kotlin lambda to an RxJava Consumer. Each emitted value, null included, is passed
 * straight to the lambda.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Consumer

/**
 * Both the callback and dispatchIndex are fixed at construction. Each accept call invokes the
 * callback exactly once.
 */
class FunctionConsumer2(
    private val callback: (Any?) -> Unit,
    private val dispatchIndex: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Every branch, else included, passes t on unchanged, so any dispatchIndex, whether
        // negative or above 28, produces the same call.
        when (dispatchIndex) {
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
            26 -> callback(t)
            27 -> callback(t)
            28 -> callback(t)
            else -> callback(t)
        }
    }
}
