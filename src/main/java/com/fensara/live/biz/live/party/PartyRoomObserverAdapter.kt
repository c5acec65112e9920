/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it; equality and hash follow
 * the wrapped function, so adapters around the same lambda count as one observer.
 */
package com.fensara.live.biz.live.party

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class PartyRoomObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { function.invoke(value) }
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                function == (other as FunctionAdapter).getFunctionDelegate()
    override fun hashCode(): Int = function.hashCode()
}
