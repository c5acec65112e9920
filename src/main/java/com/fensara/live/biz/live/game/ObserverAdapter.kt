/*
 * Wraps a function as a LiveData Observer whose equality and hash come from that function, so a
 * fresh adapter around the same function matches an earlier one.
 */
package com.fensara.live.biz.live.game

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer].
 */
class ObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is a FunctionAdapter with an equal delegate.
        return other is Observer<*> && (other as? FunctionAdapter)?.let { function == it.functionDelegate } ?: false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
}
