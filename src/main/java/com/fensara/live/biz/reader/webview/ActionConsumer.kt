/*
 * Wraps a stored target as an RxJava Consumer: kinds 0 to 2 call it as a one-argument function;
 * other kinds hand a String result to DefaultWebview.onLoadUrlResult.
 */
package com.fensara.live.biz.reader.webview

import io.reactivex.functions.Consumer

class ActionConsumer(@JvmField val target: Any, @JvmField val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> (target as Function1<Any, Unit>).invoke(t)
            1 -> (target as Function1<Any, Unit>).invoke(t)
            2 -> (target as Function1<Any, Unit>).invoke(t)
            else -> DefaultWebview.onLoadUrlResult(target as DefaultWebview, t as String)
        }
    }
}
