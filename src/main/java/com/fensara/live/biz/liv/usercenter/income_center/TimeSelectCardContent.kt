/*
 * Renders the time-option dropdown as a lazy list of rows, each showing an option's name and a
 * selection icon. The options come from the data of the shared Result state. Tapping a row that
 * isn't already selected writes its index to the view model's selectedIndex, closes the dropdown
 * through showDropdown and then calls reload(), in that order.
 */
package com.fensara.live.biz.liv.usercenter.income_center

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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.dialogs.activity_banner.Result

class TimeSelectCardContent(
    private val incomeCenterOption: State<Result<IncomeCenterOption>>,
    private val selectedIndex: Int,
    private val activity: IncomeCenterActivity,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        LazyColumn(contentPadding = PaddingValues(horizontal = 0.dp, vertical = 10.dp)) {
            val options = incomeCenterOption.value.data?.options
            // A null Result data or null options list leaves the LazyColumn empty, with no rows.
            if (options != null) {
                items(options) { value ->
                    val indexOf = options.indexOf(value)
                    // The highlight compares against the selectedIndex given at construction,
                    // while the click handler checks the view model's current value.
                    val selected = selectedIndex == indexOf

                    Row(modifier = Modifier.Companion
                        // Click without ripple indication
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Tapping the row that is already selected does nothing, so the
                                // dropdown stays open and no reload happens.
                                if (activity.viewModel.selectedIndex.value != indexOf) {
                                    activity.viewModel.selectedIndex.value = indexOf
                                    activity.viewModel.showDropdown.value = false
                                    activity.viewModel.reload()
                                }
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        , verticalAlignment = Alignment.Companion.CenterVertically) {
                        Text(
                            text = value.name ?: "--",
                            modifier = Modifier.Companion.weight(1f),
                            color = colorResource(if (selected) com.mingu.live.R.color.color_FF4290 else com.mingu.live.R.color.color_333333),
                            fontSize = 14.sp
                        )
                        Image(
                            painter = painterResource(if (selected) R.drawable.icon_diamond_selected else R.drawable.metulive_ic_charm_flow_time_unselect),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                        )
                    }
                }
            }
        }
    }
}
