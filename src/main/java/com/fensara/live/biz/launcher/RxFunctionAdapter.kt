package com.fensara.live.biz.launcher

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Exposes a Kotlin function as an Rx Consumer or Function; op selects the expected result type of apply.
class RxFunctionAdapter<T, R>(val function: (T) -> R, val op: Int) : Consumer<T>, Function<T, Any?> {

    /**
     * The op value does not change accept: every branch simply calls the function.
     */
    override fun accept(t: T) {
        when (op) {
            0 -> function(t)
            else -> function(t)
        }
    }

    /**
     * For op 0 to 2 the result must be a list, for any other op an ObservableSource; a wrong type
     * throws ClassCastException.
     */
    override fun apply(t: T & Any): Any? {
        return when (op) {
            0 -> function(t) as List<*>?
            1 -> function(t) as List<*>?
            2 -> function(t) as List<*>?
            else -> function(t) as ObservableSource<*>?
        }
    }
}
