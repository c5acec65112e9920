/*
 * Adapts a Kotlin lambda to an RxJava Predicate, returning its result unchanged.
 */
package com.fensara.live.biz.live

import io.reactivex.functions.Predicate

class FunctionPredicate(
    val callback: (Any?) -> Boolean
) : Predicate<Any> {

    override fun test(value: Any): Boolean {
        return callback(value)
    }
}
