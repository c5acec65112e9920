/*
 * Adapts a single-argument Kotlin function to an RxJava Consumer, so it can be passed wherever
 * subscribe expects one.
 */
package com.fensara.live.network

import io.reactivex.functions.Consumer

// Every value of kind forwards the accepted value to function in the same way.
class Function1Consumer2(@JvmField val function: Function1<Any, Unit>, @JvmField val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        function.invoke(value)
    }
}
