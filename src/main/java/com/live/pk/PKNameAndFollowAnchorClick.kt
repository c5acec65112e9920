/*
 * Wraps a callback as a no-argument function object that forwards each call unchanged.
 */
package com.live.pk

internal class PKNameAndFollowAnchorClick(private val anchorInfo: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        anchorInfo()
    }
}
