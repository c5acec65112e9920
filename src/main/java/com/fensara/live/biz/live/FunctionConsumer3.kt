/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be passed where a Consumer is expected.
 * Each item given to accept goes to handler unchanged, including null, since both types are Any?.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Consumer

class FunctionConsumer3(
    @JvmField val handler: (Any?) -> Unit,
    @JvmField val caseIndex: Int
) : Consumer<Any?> {
    /**
     * Every branch, else included, makes the same single handler(it) call, so caseIndex never
     * changes the result. For example, caseIndex 7 and caseIndex -1 each forward the item once.
     */
    override fun accept(it: Any?) {
        when (caseIndex) {
            0 -> handler(it)
            1 -> handler(it)
            2 -> handler(it)
            3 -> handler(it)
            4 -> handler(it)
            5 -> handler(it)
            6 -> handler(it)
            7 -> handler(it)
            8 -> handler(it)
            9 -> handler(it)
            10 -> handler(it)
            11 -> handler(it)
            12 -> handler(it)
            13 -> handler(it)
            14 -> handler(it)
            15 -> handler(it)
            16 -> handler(it)
            17 -> handler(it)
            18 -> handler(it)
            19 -> handler(it)
            20 -> handler(it)
            21 -> handler(it)
            22 -> handler(it)
            23 -> handler(it)
            24 -> handler(it)
            25 -> handler(it)
            26 -> handler(it)
            27 -> handler(it)
            28 -> handler(it)
            else -> handler(it)
        }
    }
}
