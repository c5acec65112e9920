/*
 * An RxJava Consumer that passes each emitted value to the wrapped function. Every index, listed
 * or not, makes the same call.
 */
package com.fensara.live.biz.live.reach

import io.reactivex.functions.Consumer

class Function1Consumer(
    private val function: Function1<Any?, Any?>,
    private val index: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (index) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
