/*
 * Suspends 1500 milliseconds, then calls hide; cancelling during the delay skips hide entirely.
 */
package com.live.pk

import kotlinx.coroutines.delay

internal suspend fun pkShowViewHideDelay(hide: () -> Unit) {
    delay(1500L)
    hide()
}
