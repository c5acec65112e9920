/*
 * Wraps a lambda as an Observer whose equality and hash follow the wrapped function. Two wrappers
 * around the same lambda therefore compare equal and hash alike.
 */
package com.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to [callback]; two such observers are equal when they wrap the same function.
 */
internal class AnchorLiveRoomObserver(val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality requires the other object to be both an Observer and a FunctionAdapter. Anything
     * else is unequal, even if it wraps the same function.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) callback == other.getFunctionDelegate() else false

    override fun hashCode(): Int = callback.hashCode()

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
