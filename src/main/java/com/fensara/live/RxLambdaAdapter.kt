/*
 * Adapts one Kotlin function to three RxJava callback interfaces, so the same object can go
 * wherever RxJava expects a Consumer, Predicate or Function. Every branch of all three when blocks
 * makes the identical call function(t), so type never changes what a method does; only the
 * handling of the result differs between the interfaces.
 */
package com.fensara.live

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import kotlin.jvm.functions.Function1

// Wraps a Kotlin function as an RxJava Consumer, Predicate and Function; type tells the call sites apart.
@Suppress("UNCHECKED_CAST")
class RxLambdaAdapter(private val function: Function1<Any?, Any?>, val type: Int) : Consumer<Any?>, Predicate<Any?>, Function<Any?,Any?> {

    /**
     * The function's return value is dropped here, so a function returning anything, including
     * null, works as a Consumer.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            14 -> function(t)
            15 -> function(t)
            16 -> function(t)
            17 -> function(t)
            18 -> function(t)
            19 -> function(t)
            20 -> function(t)
            21 -> function(t)
            22 -> function(t)
            23 -> function(t)
            24 -> function(t)
            25 -> function(t)
            26 -> function(t)
            27 -> function(t)
            else -> function(t)
        }
    }

    /**
     * The result must be a Boolean: a null or non-Boolean return makes the cast throw rather than
     * yield false.
     */
    override fun test(t: Any): Boolean = when (type) {
        0 -> function(t) as Boolean
        1 -> function(t) as Boolean
        else -> function(t) as Boolean
    }

    override fun apply(t: Any): Any? {
        return when (type) {
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            else -> function(t)
        }
    }
}
