/*
 * Shows a horizontally paged carousel of lucky bags and lets the user claim any bag whose stage
 * allows it. initEventOrData starts two collectors. The first closes the dialog once the shared
 * list becomes empty and sets each bag's countdown, in seconds, from its remaining milliseconds.
 * The second opens a result dialog for every non-null detail value. ContentView draws one PageItem
 * per list entry, and a claim hands its callback to the list view model, which asks the record
 * view model to send a record for the current room.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.galderen.base.device.PhoneTypeUtil
import com.fensara.live.R
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.formatCountdown
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

class LuckyBagListDialog : BaseDialogFragment() {
    /**
     * Scoped to the activity, so this dialog shares the list and detail flows with any other
     * screen that uses the same activity's model. Both lazies must first be read after the
     * fragment is attached, because requireActivity throws before then.
     */
    val viewModel: LuckyBagListViewModel by lazy {
        ViewModelProvider(requireActivity())[LuckyBagListViewModel::class.java]
    }
    private val luckyBagSendAndRecordViewModel: LuckyBagSendAndRecordViewModel by lazy {
        ViewModelProvider(requireActivity())[LuckyBagSendAndRecordViewModel::class.java]
    }

    // Page width used to center the pager; scaled to the screen on tablets
    private val offsetValue: Dp by lazy {
        // On tablets the screen width in pixels is scaled by the ratio of the two dp2px results,
        // then divided by the screen scale and taken as dp. The pager uses this value both as the
        // fixed page width and to work out the side padding below.
        if (PhoneTypeUtil.isTablet()) (ScreenUtil.getScreenWidth(
            requireContext()
        ) * DisplayUtils.dp2px(
            requireContext(),
            250f
        ) / DisplayUtils.dp2px(
            requireContext(),
            392f
        ) / ScreenUtil.getDensity(requireContext())).dp else 250.dp
    }

    override fun onBeforeCreateView() {
        // Reset before collecting, so the collector below starts from null rather than re-showing
        // a detail left by an earlier claim.
        viewModel.luckyBagDetail.value = null
        lifecycleScope.launch {
            viewModel.luckyBagList.collectLatest {
                // An empty list closes the dialog even on the first emission, so opening it with
                // no bags dismisses it at once.
                if (it.isEmpty()) {
                    dismiss()
                } else {
                    it.forEach {
                        val countdown = it.countdown
                        // Integer division truncates, so 65,400 ms becomes 65 seconds. A missing
                        // value becomes -1, which PageItem treats like an expired countdown, so
                        // the button reads "Open".
                        val countdownValue = it.receiveStartRemainMillisecond?.div(1000)?.toInt() ?: -1
                        countdown.value = countdownValue
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.luckyBagDetail.collectLatest {
                // Each non-null detail shows a new result dialog under the same tag, and the
                // detail is passed through that dialog's flow before it is shown.
                if (it != null) {
                    val dialog = LuckyBagReceiveResultDialog()
                    dialog.luckyBagInfoFlow.value = it
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        "LuckyBagReceiveResultDialog"
                    )
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // Collected as state, so pageCount and every page recompose whenever the list emits.
        // Removing bags shrinks the pager, and the collector above dismisses the dialog once the
        // list is empty.
        val data = viewModel.luckyBagList.collectAsState().value
        val pageCount = data.size
        val pagerState = rememberPagerState(
            initialPage = 0
        ) { pageCount }

        // Horizontal padding is half of the screen width minus offsetValue. On a 392dp phone that
        // is (392 − 250) / 2 = 71dp per side, which centres the 250dp page and shows the edges of
        // its neighbours.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(330.dp),
            contentPadding = PaddingValues(horizontal = (LocalConfiguration.current.screenWidthDp.dp - offsetValue) / 2),
            pageSize = PageSize.Fixed(offsetValue),
            beyondViewportPageCount = 1
        ) { pageIndex ->
            PageItem(pageIndex, pagerState, data.getOrNull(pageIndex))
        }
    }

    @Composable
    fun PageItem(pageIndex: Int, pagerState: PagerState, itemData: LuckyBagInfoModel?) {
        // Null when the page has no data. Collecting it makes the button label follow each change
        // to the countdown.
        val countdown = itemData?.countdown?.collectAsState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Fade and shrink pages as they move away from the current one
                    val pageOffset =
                        (pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction
                    val offset = pageOffset.absoluteValue
                    // Example: current page 2, this page 3, fraction 0.3 gives an offset of 0.7,
                    // so alpha is 1 − 0.175 = 0.825 and scale is 1 − 0.35 = 0.65, which is raised
                    // to 0.75. Any page a full step or more away sits at alpha 0.8 and scale 0.75.
                    alpha = (1f - (offset.coerceIn(0f, 1f)) / 4f).coerceIn(0.8f, 1f)
                    scaleX = (1f - (offset.coerceIn(0f, 1f)) / 2f).coerceIn(0.75f, 1f)
                    scaleY = (1f - (offset.coerceIn(0f, 1f)) / 2f).coerceIn(0.75f, 1f)
                },
            contentAlignment = Alignment.Center
        ) {
            val textColor = Color.White
            val stage = itemData?.stage
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent, RoundedCornerShape(16.dp))
            ) {
                Image(
                    painter = painterResource(id = R.drawable.bg_lucky_bag_5),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))
                    AsyncImage(
                        model = itemData?.userInfo?.avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(100))
                            .border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(100))
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = itemData?.userInfo?.nickname ?: "",
                        color = textColor,
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.height(16.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_lucky_bag_2),
                        contentDescription = null,
                        modifier = Modifier.size(120.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(Modifier.height(13.dp))
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_live_diamonds),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = itemData?.amount?.formatAmount() ?: "--",
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    val countdownValue = countdown?.value
                    // "open" always reads "Open". "countdown" reads "Open" once the seconds go
                    // negative, and otherwise shows the formatted remaining time. Any other stage,
                    // including a null one, reads "Waiting to open".
                    val buttonText = when {
                        stage == "open" -> "Open"
                        stage == "countdown" -> {
                            if (countdownValue != null && countdownValue < 0) "Open"
                            else countdownValue?.let { (it * 1000L).formatCountdown() }.toString()
                        }

                        else -> "Waiting to open"
                    }
                    // canClick repeats the label's rule, so the button is clickable exactly when
                    // it reads "Open". The alpha flag is true for both the "open" and "countdown"
                    // stages.
                    LuckyBagButton(
                        modifier = Modifier
                            .height(42.dp)
                            .width(150.dp),
                        text = buttonText,
                        enable = stage == "open" || stage == "countdown",
                        clickEnable = stage == "open"
                                || (stage == "countdown" && countdownValue != null && countdownValue < 0),
                        click = {
                            val luckyBagId = itemData?.luckyBagId.toString()
                            viewModel.receiveLuckyBag(luckyBagId) {
                                // The room's bag list is refetched for the current room from
                                // LiveRoomManager. When there is no current room, the callback
                                // returns early and nothing is refetched.
                                val userId = LiveRoomManager.currentRoomId() ?: return@receiveLuckyBag
                                luckyBagSendAndRecordViewModel.fetchLuckyBagList(userId)
                            }
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}
