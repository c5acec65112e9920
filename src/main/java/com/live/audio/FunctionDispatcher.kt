/*
 * Wraps one lambda so it can be passed to RxJava as a Consumer, a Function or a Predicate, and
 * each role just calls the handler with the incoming value. The tag picks a when branch, but every
 * branch in each method makes the same call, so the tag does not change the result. apply and test
 * cast what the handler returns, so the lambda must return a BaseResponse or null when used as a
 * Function, and a Boolean when used as a Predicate.
 */
package com.live.audio

import com.fensara.live.network.BaseResponse

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionDispatcher(val handler: (Any?) -> Any?, val tag: Int) : Consumer<Any?>,
    Function<Any?, Any?>, Predicate<Any?> {
    /**
     * The handler's return value is discarded here. Any tag, including values outside 0 to 28
     * through else, invokes the handler exactly once.
     */
    override fun accept(data: Any?) {
        when (tag) {
            1 -> handler.invoke(data)
            2 -> handler.invoke(data)
            3 -> handler.invoke(data)
            4 -> handler.invoke(data)
            5 -> handler.invoke(data)
            6 -> handler.invoke(data)
            7 -> handler.invoke(data)
            8 -> handler.invoke(data)
            9 -> handler.invoke(data)
            10 -> handler.invoke(data)
            11 -> handler.invoke(data)
            12 -> handler.invoke(data)
            13 -> handler.invoke(data)
            14 -> handler.invoke(data)
            15 -> handler.invoke(data)
            16 -> handler.invoke(data)
            17 -> handler.invoke(data)
            18 -> handler.invoke(data)
            19 -> handler.invoke(data)
            20 -> handler.invoke(data)
            21 -> handler.invoke(data)
            22 -> handler.invoke(data)
            23 -> handler.invoke(data)
            24 -> handler.invoke(data)
            25 -> handler.invoke(data)
            26 -> handler.invoke(data)
            27 -> handler.invoke(data)
            28 -> handler.invoke(data)
            0 -> handler.invoke(data)
            else -> handler.invoke(data)
        }
    }

    override fun apply(t: Any): Any? {
        return when (tag) {
            // A null result passes through, while a non-null result that isn't a BaseResponse
            // throws ClassCastException.
            0 -> handler.invoke(t) as BaseResponse<*>?
            1 -> handler.invoke(t) as BaseResponse<*>?
            else -> handler.invoke(t) as BaseResponse<*>?
        }
    }

    override fun test(t: Any): Boolean {
        return when (tag) {
            // This is a cast to a non-null Boolean, so a null or non-Boolean return throws instead
            // of filtering the item.
            3 -> handler.invoke(t) as Boolean
            4 -> handler.invoke(t) as Boolean
            5 -> handler.invoke(t) as Boolean
            6 -> handler.invoke(t) as Boolean
            else -> handler.invoke(t) as Boolean
        }
    }
}
