package com.fensara.live.biz.live.widget

import io.reactivex.functions.Consumer

// The index is kept for the call sites; every index forwards the value the same way.
class Function1Consumer(private val handler: Function1<Any?, Unit>, private val index: Int) : Consumer<Any?> {
    /**
     * The index does not change anything here; the value goes to the handler as it is.
     */
    override fun accept(t: Any?) {
        handler.invoke(t)
    }
}
