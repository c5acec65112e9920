/*
 * Adapts a Kotlin function into an RxJava Consumer. accept passes each value to action whatever
 * the mode value is, since both branches make the same call.
 */
package com.fensara.live.utils.logger

import io.reactivex.functions.Consumer

class Function1Consumer(
    private val action: (t: Any) -> Unit,
    private val mode: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                action.invoke(t)
            }

            else -> {
                action.invoke(t)
            }
        }
    }
}
