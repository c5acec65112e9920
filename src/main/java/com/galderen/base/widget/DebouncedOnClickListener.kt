/*
 * Forwards a click to delegate only if more than 500 ms have passed since the last forwarded one;
 * clicks at t, t+400 and t+600 forward the first and third.
 */
package com.galderen.base.widget

import android.view.View

open class DebouncedOnClickListener(val delegate: View.OnClickListener? = null) : View.OnClickListener {
    private var lastClickTime: Long = 0
    private val debounceIntervalMillis: Long = 500
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > debounceIntervalMillis) {
            lastClickTime = currentTimeMillis
            delegate?.onClick(view)
        }
    }
}
