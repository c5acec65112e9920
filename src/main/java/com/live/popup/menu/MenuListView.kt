/*
 * Lays out the dialog's menuItems as a four-column grid that fills the available space, with 25 dp
 * between rows and 24 dp of bottom padding. Each entry draws itself through its own ItemView
 * extension. Scrolling is disabled, so items past the visible area cannot be scrolled to.
 */
package com.live.popup.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fensara.live.biz.live.party.popup.menu.ItemView

@Composable
fun LiveMenuDialog.MenuListView() {
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = 24.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(25.dp),
        userScrollEnabled = false,
    ) {
        // Items are fetched by index. For example, ten items fill rows of 4, 4 and 2.
        items(menuItems.size) { index ->
            ItemView(menuItems[index])
        }
    }
}
