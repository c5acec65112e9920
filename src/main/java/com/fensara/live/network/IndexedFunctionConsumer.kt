/*
 * Wraps a one-argument Kotlin function as an RxJava Consumer; accept passes each value straight
 * through.
 */
package com.fensara.live.network

import io.reactivex.functions.Consumer

class IndexedFunctionConsumer (private val function: (t: Any?) -> Unit, private val caseIndex: Int): Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
