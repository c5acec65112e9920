/*
 * Wraps a callback as a no-argument function object that forwards each call unchanged.
 */
package com.live.pk

internal class PKRankLeftClick(private val click: () -> Unit) : () -> Unit {

    override fun invoke() {
        click()
    }
}
