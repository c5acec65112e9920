/*
 * Renders the view model's week timestamps as a lazy list of rows, each with a date range and a
 * selected or unselected icon. The row whose position equals the index given at construction is
 * highlighted. Tapping a different row writes its position to the view model's selectedIndex and
 * clears isLoading. The selection lives in shared view-model state, so this class only reads it
 * through the constructor index.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import java.util.Calendar

class TimeSelectCardContent(private val dialog: InvitePKDialog, private val index: Int) {
    @Composable
    operator fun ColumnScope.invoke() {
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp)
        ) {
            items(dialog.viewModel.weeks) { monday ->
                val idx = dialog.viewModel.weeks.indexOf(monday)

                val isSelected = index == idx
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = monday

                // Setting DAY_OF_WEEK stays in the calendar's current week and keeps the time of
                // day, so start is that week's Monday at the stored time.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val start = calendar.timeInMillis

                // The same calendar is moved again, so end is the Saturday of that week.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                val end = calendar.timeInMillis

                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Tapping the row that is already selected changes nothing, and
                            // isLoading is left as it is.
                            if (dialog.viewModel.selectedIndex.value != idx) {
                                dialog.viewModel.selectedIndex.value = idx
                                dialog.viewModel.isLoading.value = false
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The week runs from Monday to the day after Saturday
                    val dateText = "${dialog.dateFormat.format(start)} - " +
                            dialog.dateFormat.format(end + 24 * 60 * 60 * 1000)

                    Text(
                        dateText,
                        color = colorResource(if (isSelected) R.color.color_FF4290 else R.color.color_333333),
                        fontSize = 14.sp,
                        modifier = Modifier.weight(1f)
                    )

                    Image(
                        painter = painterResource(
                            if (isSelected) R.drawable.icon_diamond_selected else R.drawable.metulive_ic_charm_flow_time_unselect
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}
