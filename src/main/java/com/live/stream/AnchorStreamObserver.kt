/*
 * Wraps a callback as a LiveData Observer whose equality and hash come from the callback, so two
 * wrappers of the same function match when an observer is looked up or removed.
 */
package com.live.stream

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AnchorStreamObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) callback == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int = callback.hashCode()
}
