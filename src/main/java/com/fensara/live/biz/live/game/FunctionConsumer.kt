/*
 * Adapts a Kotlin lambda to RxJava's Consumer by passing each value straight to it.
 */
package com.fensara.live.biz.live.game

import io.reactivex.functions.Consumer

class FunctionConsumer(private val callback: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
