/*
 * Adapts a Kotlin lambda to RxJava's Predicate, returning the lambda's result as the test outcome.
 */
package com.fensara.live.biz.live.game

import io.reactivex.functions.Predicate

class FunctionPredicate(private val function: (Any) -> Boolean) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return function(t)
    }
}
