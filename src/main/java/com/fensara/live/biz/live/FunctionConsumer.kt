/*
 * Adapts a Kotlin function to an RxJava Consumer, so it can be passed wherever RxJava expects one,
 * such as a subscribe callback. accept hands each value straight to the wrapped function.
 * caseIndex picks a when branch, but every branch, including else, makes the same call.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Consumer

/**
 * caseIndex is stored but never changes the outcome: any Int, whether negative or above 28, still
 * reaches function with the same argument.
 */
class FunctionConsumer<T>(
    @JvmField val function: (T) -> Unit,
    @JvmField val caseIndex: Int
) : Consumer<T> {
    /**
     * An exception thrown by function is not caught here and leaves accept unchanged.
     */
    override fun accept(o: T) {
        when (caseIndex) {
            0 -> this.function.invoke(o)
            1 -> this.function.invoke(o)
            2 -> this.function.invoke(o)
            3 -> this.function.invoke(o)
            4 -> this.function.invoke(o)
            5 -> this.function.invoke(o)
            6 -> this.function.invoke(o)
            7 -> this.function.invoke(o)
            8 -> this.function.invoke(o)
            9 -> this.function.invoke(o)
            10 -> this.function.invoke(o)
            11 -> this.function.invoke(o)
            12 -> this.function.invoke(o)
            13 -> this.function.invoke(o)
            14 -> this.function.invoke(o)
            15 -> this.function.invoke(o)
            16 -> this.function.invoke(o)
            17 -> this.function.invoke(o)
            18 -> this.function.invoke(o)
            19 -> this.function.invoke(o)
            20 -> this.function.invoke(o)
            21 -> this.function.invoke(o)
            22 -> this.function.invoke(o)
            23 -> this.function.invoke(o)
            24 -> this.function.invoke(o)
            25 -> this.function.invoke(o)
            26 -> this.function.invoke(o)
            27 -> this.function.invoke(o)
            28 -> this.function.invoke(o)
            else -> this.function.invoke(o)
        }
    }
}
