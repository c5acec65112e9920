/*
 * Adapts a Kotlin function over Any into an RxJava Consumer, so a plain lambda can be passed to a
 * subscribe call that expects a Consumer of some non-null type T. Each item that is accepted goes
 * straight to the wrapped function.
 */
package com.fensara.live.biz.live.party.adapter

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(val f: Function1<Any, Unit>, val i: Int) : Consumer<T> {
    // Every index forwards the value to the wrapped function unchanged.
    override fun accept(o: T) {
        // The value of i does not change the outcome. Any value, including negatives or numbers
        // above 28 that fall to else, ends in exactly one call to f with o.
        when (i) {
            0 -> f.invoke(o)
            1 -> f.invoke(o)
            2 -> f.invoke(o)
            3 -> f.invoke(o)
            4 -> f.invoke(o)
            5 -> f.invoke(o)
            6 -> f.invoke(o)
            7 -> f.invoke(o)
            8 -> f.invoke(o)
            9 -> f.invoke(o)
            10 -> f.invoke(o)
            11 -> f.invoke(o)
            12 -> f.invoke(o)
            13 -> f.invoke(o)
            14 -> f.invoke(o)
            15 -> f.invoke(o)
            16 -> f.invoke(o)
            17 -> f.invoke(o)
            18 -> f.invoke(o)
            19 -> f.invoke(o)
            20 -> f.invoke(o)
            21 -> f.invoke(o)
            22 -> f.invoke(o)
            23 -> f.invoke(o)
            24 -> f.invoke(o)
            25 -> f.invoke(o)
            26 -> f.invoke(o)
            27 -> f.invoke(o)
            28 -> f.invoke(o)
            else -> f.invoke(o)
        }
    }
}
