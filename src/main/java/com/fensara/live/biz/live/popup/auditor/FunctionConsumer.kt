package com.fensara.live.biz.live.popup.auditor

import io.reactivex.functions.Consumer

// every type forwards the value to the function
class FunctionConsumer(private val function: (Any?) -> Unit, private val type: Int) : Consumer<Any?> {
    override fun accept(it: Any?) {
        function(it)
    }
}
