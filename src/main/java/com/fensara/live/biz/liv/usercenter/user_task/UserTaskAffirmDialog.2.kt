/*
 * Lays a list of rewards out as centered rows with a fixed number of columns, and hands each cell
 * to TaskCompleteItem. The enclosing column is capped at 155.dp tall. Its measured width is kept
 * in remembered state, and each layout pass writes that width back. The write recomposes the rows,
 * so every item is sized from the real width instead of the initial zero.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

@Composable
fun CenterVerticalGridView(
    data: List<Reward>,
    columns: Int,
) {
    // An empty list draws nothing at all, not even the bounded column.
    if (data.isEmpty()) return

    // This is integer division: 5 items in 2 columns give 2, and the inclusive loop below then
    // runs rows 0, 1 and 2 so the leftover item still gets a row. columns must be above zero.
    val rows = data.size / columns
    var parentSize by remember { mutableStateOf(IntSize(0, 0)) }
    Column(
        modifier = Modifier.fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 0.dp, max = 155.dp)
            .onGloballyPositioned {
                parentSize = it.size
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (i in 0..rows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                val start = (i * columns)
                val endColumn = (i + 1) * columns - 1
                // Clamps the last index to the end of the list. For i = 2, columns = 2 and 5
                // items, endColumn is 5 and end becomes 4, so the row holds only item 4. When the
                // size is an exact multiple, start passes end and the range is empty.
                val end = if (endColumn > data.size - 1) data.size - 1 else endColumn
                for (j in start..end) {
                    if (j != start) {
                        Spacer(Modifier.width(8.dp))
                    }
                    val item = data[j]
                    // Each item gets an equal share of the measured width, minus one 8.dp gap per column.
                    with(LocalDensity.current) {
                        // This is 0.dp until the first layout reports a size. Worked example: a
                        // 300.dp parent with 3 columns gives 24.dp of gaps and (300 - 24) / 3 =
                        // 92.dp per item.
                        val parentWidth = parentSize.width.toDp()
                        val totalSpace = 8.dp.toPx() * columns
                        val itemWidth = (parentWidth - totalSpace.toDp()) / columns.toFloat()
                        TaskCompleteItem(item, itemWidth.value)
                    }
                }
            }
        }
    }
}
