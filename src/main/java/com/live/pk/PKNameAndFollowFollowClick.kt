/*
 * Wraps a callback as a no-argument function object that forwards each call unchanged.
 */
package com.live.pk

internal class PKNameAndFollowFollowClick(private val follow: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        follow()
    }
}
