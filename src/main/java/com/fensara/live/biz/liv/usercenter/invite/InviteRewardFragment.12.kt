/*
 * Renders one invite-reward tab as a collapsible header above a paged, pull-to-refresh list whose
 * rows show a task's live countdown or final state. A nested-scroll connection moves the header up
 * by the list's scroll deltas until it is fully collapsed, and lets it expand again only once the
 * list is back at its first item. The list's top padding follows the header's measured height plus
 * that offset, so the list stays directly below the header. When a running countdown reaches zero,
 * the row calls back to refresh the whole paged list.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.fensara.live.R
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.splitTime
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.math.roundToInt

class InviteRewardFragment : BaseFragment() {
    val viewModel: InviteViewModel by lazy { getFragmentViewModel(InviteViewModel::class.java) }

    val inlineContent: Map<String, InlineTextContent> = mapOf()

    @Composable
    fun InviteDetailView(viewModel: InviteViewModel, inviteTab: InviteTab) {
        // The farthest the header may move up, in pixels: its measured height minus 16dp, so at
        // rest the list overlaps the header's last 16dp.
        val dragOffset = remember { mutableFloatStateOf(0f) }
        // The header's current vertical offset in pixels; it stays within [-dragOffset, 0], with 0
        // meaning fully expanded.
        val scrollY = remember { mutableFloatStateOf(0f) }
        val topPadding = with(LocalDensity.current) { 16.dp.toPx() }
        val lazyListState: LazyListState = rememberLazyListState()
        val connection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    // The list counts as at its top only when the first item is shown with no
                    // scroll offset.
                    val listAtTop = lazyListState.firstVisibleItemIndex == 0 &&
                        lazyListState.firstVisibleItemScrollOffset == 0
                    // The top content collapses before the list scrolls and expands again only once the list is at its top.
                    if (available.y < 0 || listAtTop) {
                        val oldValue = scrollY.floatValue
                        // Example with dragOffset 352: if oldValue is -300 and available.y is -80,
                        // the result is clamped to -352, so 52 is consumed and the remaining 28
                        // scrolls the list. minOf keeps the range valid while dragOffset is still
                        // 0 or negative.
                        val newValue = (oldValue + available.y).coerceIn(minOf(-dragOffset.floatValue, 0f), 0f)
                        scrollY.floatValue = newValue
                        // Only the consumed part is returned, so the list receives whatever the
                        // header did not take.
                        return Offset(0f, newValue - oldValue)
                    }
                    return Offset.Zero
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(connection),
        ) {
            TopContent(
                viewModel,
                inviteTab,
                modifier = Modifier
                    .onGloballyPositioned { dragOffset.floatValue = it.size.height - topPadding }
                    .offset { IntOffset(0, scrollY.floatValue.roundToInt()) },
            )

            // The tab alone picks which paged flow feeds the list; the when is exhaustive over
            // InviteTab.
            val pagingData: Flow<PagingData<InviteItemBean>> = when (inviteTab) {
                InviteTab.INVITE_USER -> viewModel.userList
                InviteTab.INVITE_BROADCASTER -> viewModel.anchorList
                InviteTab.INVITE_GAME -> viewModel.gameList
                InviteTab.INVITE_GUIDE -> viewModel.guideList
            }
            val inviteItems = pagingData.collectAsLazyPagingItems()
            val contentModifier = Modifier
                .padding(
                    top = ((scrollY.floatValue + dragOffset.floatValue) / LocalDensity.current.density).dp,
                )
                .fillMaxSize()
                .background(Color(0xFFFDF4FF), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))

            SwipeRefreshList(
                inviteItems,
                contentModifier,
                enableSwipeRefresh = true,
                listState = lazyListState,
                emptyAction = {},
                itemContent = { itemData -> InviteItemView(itemData, inviteTab) { inviteItems.refresh() } },
            )
        }
    }

    @Composable
    fun TaskStateView(
        itemData: InviteItemBean,
        stateChangeEvent: (() -> Unit)? = null,
    ) {
        // Remaining milliseconds at first composition; this is zero or negative if the task has
        // already ended.
        val countDown = remember { mutableLongStateOf(itemData.taskEndTimestamp - System.currentTimeMillis()) }
        // Captured once. It is true only if the task still had time left when the row first
        // appeared, so rows that were already expired never trigger a refresh.
        val hasCountDownChanged = remember { countDown.longValue > 0 }
        if (countDown.longValue <= 0L) {
            // A task counts as completed if any progress entry is finished; a null
            // taskProgressResp counts as not finished.
            val completeState = itemData.progressList.firstOrNull { it.taskProgressResp?.finished == true }
            if (completeState != null) {
                Image(
                    painter = painterResource(R.drawable.icon_invited),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(StringsHelper.getString("completed"), fontSize = 14.sp, color = Color(0xFF08A311))
            } else {
                Image(
                    painter = painterResource(R.drawable.icon_expires),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(StringsHelper.getString("decorator_in_expired"), fontSize = 14.sp, color = Color(0xFF8A8F99))
            }
            if (hasCountDownChanged) {
                stateChangeEvent?.invoke()
            }
        } else {
            val tic = remember { mutableStateOf(0) }
            Image(
                painter = painterResource(R.drawable.icon_count_down),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Whole days are remaining ms divided by 86,400,000. For example, 90,061,000 ms shows
            // 1D and leaves 3,661,000 ms for the clock part.
            Text("${countDown.longValue / (1000 * 60 * 60 * 24)}D", fontSize = 14.sp, color = Color(0xFF6D63E2))
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .width(1.dp)
                    .height(7.dp)
                    .background(Color(0x666D63E2)),
            )
            // The remainder under one day is passed to splitTime, and its three parts are shown
            // joined by colons.
            val times = splitTime(countDown.longValue % (1000 * 60 * 60 * 24))
            Text("${times.first}:${times.second}:${times.third}", fontSize = 14.sp, color = Color(0xFF6D63E2))
            // Each tick refreshes the remaining time and restarts the effect through its key.
            LaunchedEffect(tic) {
                delay(1000)
                // The remaining time is recomputed from the clock rather than decremented by 1000,
                // so a late delay does not build up drift.
                countDown.longValue = itemData.taskEndTimestamp - System.currentTimeMillis()
                tic.value++
            }
        }
    }
}
