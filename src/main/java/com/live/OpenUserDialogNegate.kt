/*
 * Inverts the flag, so a showing chat pad yields false.
 */
package com.live

/**
 * Returns the negation of the given flag.
 */
internal object OpenUserDialogNegate : (Boolean) -> Boolean {
    override fun invoke(isChatPadShowing: Boolean): Boolean = !isChatPadShowing
}
