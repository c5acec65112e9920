/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value straight to it.
 */
package com.fensara.live.biz.live.walls

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val function: (T) -> Unit, private val index: Int) : Consumer<T> {

    override fun accept(t: T) {
        when (index) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
