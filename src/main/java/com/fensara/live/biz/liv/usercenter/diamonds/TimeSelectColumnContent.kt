/*
 * Draws the time selector's dropdown list for one record type. Each time option becomes a
 * clickable row with its formatted start time and a selection icon. The highlight follows the
 * selectedIndex fixed when this object is built. Clicks go through TimeSelectItemClick, which
 * updates the view model and closes the selector. A new selection appears here only when a fresh
 * instance is created with the new index.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// 钻石记录 - 时间选择器内容 lambda
class TimeSelectColumnContent(
    private val times: List<DiamondTimeItem>,
    private val selectedIndex: Int,
    private val activity: DiamondRecordActivity,
    private val type: DiamondRecordType
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) { with(columnScope) {
        LazyColumn(
            contentPadding = PaddingValues(vertical = 10.dp)
        ) {
            this.items(times.size) { i ->
                val selected = selectedIndex == times.indexOf(times[i])
                // Remembered per item slot, so each row keeps its own interaction source across
                // recompositions; with indication null, a click shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = TimeSelectItemClick(activity, type, times.indexOf(times[i]))
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) makes the text fill the row ahead of the icon; the selected row
                    // takes the highlight color, and a null startTimeFormat shows as "--".
                    Text(
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        color = colorResource(
                            id = if (selected) com.mingu.live.R.color.color_FF4290 else com.mingu.live.R.color.color_333333
                        ),
                        text = times[i].startTimeFormat ?: "--"
                    )
                    // The icon switches between the selected and unselected drawables;
                    // contentDescription is empty, so the image carries no accessibility label.
                    Image(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(
                            id = if (selected) com.fensara.live.R.drawable.icon_diamond_selected else com.fensara.live.R.drawable.metulive_ic_charm_flow_time_unselect
                        ),
                        contentDescription = ""
                    )
                }
            }
        } // LazyColumn
    } } // ColumnScope lambda {}
}
