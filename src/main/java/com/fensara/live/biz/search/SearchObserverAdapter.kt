/*
 * Wraps a plain function as a LiveData Observer.
 */
package com.fensara.live.biz.search

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class SearchObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters around the same function are equal, so an observer can be removed through a new
     * adapter around that function.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    override fun hashCode(): Int = function.hashCode()
}
