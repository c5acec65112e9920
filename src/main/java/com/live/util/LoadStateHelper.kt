/*
 * Holds a load state and fires errorCallback on entering ERROR or idleCallback on entering
 * NOT_LOADING. Assigning the current state again fires nothing, and LOADING fires no callback.
 */
package com.live.util

class LoadStateHelper{
    enum class LoadState{LOADING, ERROR, NOT_LOADING}

    var errorCallback: (() -> Unit)? = null
    var idleCallback: (() -> Unit)? = null

    var state = LoadState.NOT_LOADING
        set(value) {
            if (field != value) {
                when (value) {
                    LoadState.ERROR -> errorCallback?.invoke()
                    LoadState.NOT_LOADING -> idleCallback?.invoke()
                    else -> {}
                }
            }
            field = value
        }
}
