/*
 * Adapts a Kotlin lambda into a LiveData Observer whose equality and hash follow the wrapped
 * lambda, so two adapters around one lambda match, as removeObserver needs.
 */
package com.live.pk.invite

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class InvitePKDialogObserver<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            callback == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = callback.hashCode()

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: T) {
        callback(value)
    }
}
