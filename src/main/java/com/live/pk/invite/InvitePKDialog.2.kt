/*
 * Builds the PK invite dialog's Compose content for the battle record page. drawRecordView
 * collects selectedIndex and isLoading from the given model and passes them to timeView, which
 * draws a one-week date range with an arrow that flips while isLoading is true. Tapping the date
 * row sets isLoading to true, and that same flow drives the arrow and the highlight colour.
 * ItemView renders one search-history chip that copies its text into searchKeyword. The back icon
 * clears searchKeyword.
 */
package com.live.pk.invite

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.search.SearchHistoryBean
import com.fensara.live.strings.StringsHelper
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

class InvitePKDialog : WeakDialogFragment() {

    /**
     * The owner is requireParentFragment(), so this dialog must be attached as a child fragment,
     * and it shares one PKViewModel instance with that parent.
     */
    private val pkViewModel by viewModels<PKViewModel>({ requireParentFragment() })
    private val contentLazy = lazy { viewModel }
    private val inviteTypeLazy = lazy { viewModel }
    /**
     * Lazy, so the flow is only created on first access, and it starts at 0.
     */
    private val countDownLazy = lazy { MutableStateFlow(0) }

    // 时间选择
    @Composable
    fun timeView(curIndex: Int, isAllAnchor: Boolean) {
        // Moves from 0 to 180 degrees when isAllAnchor turns true, turning the down arrow upside
        // down.
        val angle: Float by animateFloatAsState(targetValue = if (isAllAnchor) 180f else 0f, label = "")
        Row(modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Sets the flag that drawRecordView collects as isAllAnchor, so the next
                // recomposition shows the red icon, pink text and rotated arrow.
                viewModel.isLoading.value = true
            }
            , verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = if (isAllAnchor) R.drawable.icon_diamond_time_red else R.drawable.icon_diamond_time),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            // Keeps the time of day of the selected timestamp and moves only the date to Monday,
            // within the week as bounded by the Calendar's first-day-of-week setting.
            val firstCalendar: Calendar = Calendar.getInstance().apply {
                timeInMillis = viewModel.timeList[curIndex]

                // monday of that week
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }
            // Must be read before the next step, because lastCalendar is the same Calendar object
            // and setting Saturday overwrites this value.
            val start = firstCalendar.timeInMillis
            val lastCalendar: Calendar = firstCalendar.apply {
                // saturday of that week; the shown end is one day later
                set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            }
            // The label adds 86,400,000 ms to this value, so a Wednesday entry in a Monday-first
            // week shows that Monday through the following Sunday.
            val end = lastCalendar.timeInMillis

            Text(
                text = "${dateFormat.format(start)} - ${dateFormat.format(end + 24 * 3600 * 1000)}",
                modifier = Modifier.padding(horizontal = 2.dp),
                fontSize = 12.sp,
                color = colorResource(id = if (!isAllAnchor) R.color.color_999999 else R.color.color_FF4290)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_diamond_down),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(angle),
                colorFilter = if (!isAllAnchor) null else ColorFilter.tint(colorResource(id = R.color.color_FF4290))
            )
        }
    }

    // 搜索历史
    @Composable
    fun ItemView(searchHistoryBean: SearchHistoryBean, model: InvitePKViewModel) {
        // The top padding sits outside the grey background, while the horizontal padding sits
        // inside it. Because clickable comes after that inner padding, taps on the 12 dp side
        // margins are not handled.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .wrapContentWidth()
                .height(30.dp)
                .background(colorResource(id = R.color.color_F9F9F9), RoundedCornerShape(18.dp))
                .padding(horizontal = 12.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Copies the history text into the keyword, so one tap refills the search with
                    // an earlier query.
                    model.searchKeyword = searchHistoryBean.contentStr
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = searchHistoryBean.contentStr, fontSize = 12.sp, color = colorResource(
                id = R.color.color_333333))
        }
    }

    // 对战记录
    @Composable
    fun drawRecordView(model: InvitePKViewModel) {
        val curIndex by model.selectedIndex.collectAsState()
        val isAllAnchor by model.isLoading.collectAsState()
        // The Float overload of RoundedCornerShape takes pixels, not dp, so the corner size
        // changes with screen density.
        Surface(modifier = Modifier.clip(RoundedCornerShape(topStart = 20f, topEnd = 20f))
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Box(modifier = Modifier.height(50.dp).fillMaxWidth()) {
                    Image(painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).align(Alignment.CenterStart).composed {
                            clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                model.searchKeyword = ""
                            }
                        })
                    Text(text = StringsHelper.getString("pk_record"), fontSize = 16.sp, color = colorResource(
                        id = R.color.color_333333), modifier = Modifier.align(Alignment.Center), fontWeight = FontWeight.W600)
                }

                timeView(curIndex, isAllAnchor)

                renderRecordView(curIndex)
            }

            // Surface puts its content in a Box, so this view is drawn on top of the Column rather
            // than below it.
            timeSelectView(curIndex, isAllAnchor)
        }
    }


}
