/*
 * Wraps a Kotlin lambda as an RxJava Consumer so that it can be passed to subscribe. Every branch
 * ends by calling callback with the item unchanged, so the observable result is the same for any
 * caseId.
 */
package com.fensara.live.biz.reader.jsapi

import io.reactivex.functions.Consumer

// Forwards each emitted item to the callback; caseId tells which caller created it.
class SwitchConsumer(
    val callback: (Any?) -> Unit,
    val caseId: Int,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // Values outside 0 to 6 fall to else; for example, 9 still forwards the item.
        when (caseId) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            3 -> callback(t)
            4 -> {
                val s = GlobalModelJSApiHandler.MODEL_DIR
                callback(t)
            }
            5 -> {
                val companion = NetworkJSApiHandler.Companion
                callback(t)
            }
            6 -> {
                val companion = NetworkJSApiHandler.Companion
                callback(t)
            }
            else -> {
                val companion = NetworkJSApiHandler.Companion
                callback(t)
            }
        }
    }
}
