/*
 * Adapts a one-argument Kotlin function into a LiveData Observer whose identity is that function.
 */
package com.live.preview

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
* 把 Function1 适配为 LiveData 的 Observer
*/
internal class AnchorPreviewFragmentObserver(private val function: Function1<Any?, Unit>):
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, so adapters built around one
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * The hash follows the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
