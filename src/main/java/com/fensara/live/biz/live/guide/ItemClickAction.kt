/*
 * Wraps an optional callback. Invoking this does nothing when the callback is null.
 */
package com.fensara.live.biz.live.guide

internal class ItemClickAction(
    private val onClick: Function0<Unit>?
) : Function0<Unit> {

    override fun invoke() {
        onClick?.invoke()
    }
}
