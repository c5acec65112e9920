package com.fensara.live.network

import io.reactivex.functions.Consumer

/**
 * Kotlin function consumer; every index forwards the value to the callback.
 */
class Function1Consumer(val callback: (Any?) -> Unit, val index: Int) : Consumer<Any?> {
    /**
     * The index is ignored; every value, including null, reaches the callback.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
