/*
 * Wraps a lambda as a LiveData Observer whose equality and hash code follow the wrapped function,
 * so any Observer that is also a FunctionAdapter over the same lambda equals it.
 */
package com.fensara.live.biz.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an [Observer].
 *
 * @see androidx.lifecycle.Observer
 */
internal class LiveObserverAdapter<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
