/*
 * Adapts a Kotlin function into an RxJava Predicate that returns its result.
 */
package com.fensara.live.biz.live.popup.auditor

import io.reactivex.functions.Predicate

class FunctionPredicate(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any): Boolean {
        return function(t)
    }
}
