/*
 * Bundles a tab row's scroll state and coroutine scope with its last tab index, which stays null
 * until assigned.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollableTabData(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var lastTabIndex: Int? = null
}
