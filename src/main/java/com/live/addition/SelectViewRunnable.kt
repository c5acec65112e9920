/*
 * Sets a text view's selected state to true when run.
 */
package com.live.addition

import androidx.appcompat.widget.AppCompatTextView

internal class SelectViewRunnable(private val view: AppCompatTextView) : Runnable {
    override fun run() {
        view.isSelected = true
    }
}
