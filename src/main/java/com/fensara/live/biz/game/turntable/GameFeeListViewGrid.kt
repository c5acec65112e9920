/*
 * Adds one grid cell per fee, passing each cell its index so it can read and select its own fee.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

internal fun LazyGridScope.GameFeeListView(
    list: List<Long>,
    state: State<Long?>,
    rememberDialog: TurntableGameDialog
) {
    items(list.size) {
        GameFeeListViewItem(it, list, state, rememberDialog)
    }
}
