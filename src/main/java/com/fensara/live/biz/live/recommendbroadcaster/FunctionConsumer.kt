/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each received value straight to it.
 */
package com.fensara.live.biz.live.recommendbroadcaster

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (t: Any?) -> Unit, private val kind: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Every kind forwards the value unchanged.
        when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
