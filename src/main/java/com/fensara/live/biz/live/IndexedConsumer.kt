/*
 * Adapts a Kotlin lambda to an RxJava Consumer that accepts null values, tagged with a case index.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Consumer

/**
 * caseIndex is fixed at construction and read only in accept.
 */
class IndexedConsumer(
    val callback: (Any?) -> Unit,
    val caseIndex: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // Every branch, including else, makes the same call, so the value reaches callback exactly
        // once whatever caseIndex holds; for example caseIndex 7 and caseIndex -1 behave alike.
        when (caseIndex) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            10 -> callback(value)
            11 -> callback(value)
            12 -> callback(value)
            13 -> callback(value)
            14 -> callback(value)
            15 -> callback(value)
            16 -> callback(value)
            17 -> callback(value)
            18 -> callback(value)
            19 -> callback(value)
            20 -> callback(value)
            21 -> callback(value)
            22 -> callback(value)
            23 -> callback(value)
            24 -> callback(value)
            25 -> callback(value)
            26 -> callback(value)
            27 -> callback(value)
            28 -> callback(value)
            else -> callback(value)
        }
    }
}
