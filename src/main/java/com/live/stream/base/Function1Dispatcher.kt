/*
 * Wraps one single-argument lambda so it can serve as an RxJava Consumer, Predicate or Function.
 * The kind field fixes how apply casts the lambda's result, while accept and test ignore it. A
 * wrong kind or return type shows up only at call time as a ClassCastException.
 */
package com.live.stream.base

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * 单参数 lambda 包装器，同时作为 Consumer、Predicate 与 Function 使用。
 * kind 区分调用点：apply 中 0..2 返回 function(arg) as List<*>，其余返回 function(arg) as ObservableSource<*>。
 */
class Function1Dispatcher(
    val function: (Any?) -> Any?,
    val kind: Int
) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?> {

    /**
     * Both branches call function and throw its result away, so kind does not change what accept
     * does.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {

                function(t)
            }
            else -> function(t)
        }
    }

    /**
     * The result is cast to a non-null Boolean, so a lambda returning null or a non-Boolean value
     * throws here.
     */
    override fun test(t: Any): Boolean {
        return function(t) as Boolean
    }

    /**
     * Kinds 0, 1 and 2 expect a nullable List and any other kind expects a nullable
     * ObservableSource, as for a flatMap step. A result of the wrong type throws
     * ClassCastException.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> {
            function(t) as List<*>?
        }
        1 -> {
            function(t) as List<*>?
        }
        2 -> {
            function(t) as List<*>?
        }
        else -> {
            function(t) as ObservableSource<*>?
        }
    }
}
