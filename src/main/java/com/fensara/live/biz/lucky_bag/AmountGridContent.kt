/*
 * Lays out the amount options as a two-column grid capped at 235dp tall, with each cell delegated
 * to AmountGridItem and 10dp of space after the grid.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 2 列金额选项网格。 */
@Composable
internal fun AmountGridContent(
    dialog: LuckyBagSendAndRecordDialog,
    amountIndex: State<Int>,
    amountList: List<AmountInfo>,
    type: LuckyBagSendType,
) {
    // The finite max height lets this vertical lazy grid sit inside an item of the outer lazy
    // list; with an unbounded height, Compose rejects nesting vertically scrolling lazy layouts.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = 235.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        userScrollEnabled = true,
    ) {
        // There is one cell per list entry, and content taller than the cap scrolls inside the
        // grid.
        items(
            count = amountList.size,
            itemContent = { index -> AmountGridItem(dialog, amountIndex, amountList, type, index) },
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
}
