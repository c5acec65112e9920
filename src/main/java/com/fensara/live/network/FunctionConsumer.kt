/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, forwarding each accepted value.
 */
package com.fensara.live.network

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val function: (t: Any?) -> Unit,
    private val caseIndex: Int
): Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
