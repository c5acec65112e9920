/*
 * Renders a lucky bag dialog in Compose whose whole body swaps between a send screen, a record
 * screen and a detail screen, chosen by viewModel.pageType. All screen state lives in an
 * activity-scoped LuckyBagSendAndRecordViewModel. Moving between screens is just an assignment to
 * pageType, with detailInfo filled in before a detail is opened, and the composables recompose
 * from the collected flows. The send screen loads a config Result and shows one pager page per
 * entry of sendTabTitles, driven by a tab row that shares its PagerState. The record screen pairs
 * a two-tab row with a pager of paged sent and received lists, and tapping a list item fills
 * detailInfo and opens the detail screen.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton
import com.fensara.live.widget.compose_ui.EmptyView
import com.fensara.live.widget.compose_ui.LocalLoadingView
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabRowView
import com.fensara.live.widget.compose_ui.viewPager
import kotlinx.coroutines.launch

/**
 * Dialog fragment hosting the lucky bag screens; every screen reads and writes the shared
 * viewModel instead of keeping its own navigation state.
 */
class LuckyBagSendAndRecordDialog : BaseDialogFragment() {

    /**
     * Reports the current dialogCancelable value to the base class, so changing that field changes
     * what this override returns on its next call.
     */
    override fun isGiftPacksDialog(): Boolean {
        return dialogCancelable
    }

    /**
     * Prepares the shared state before the view is created. Because the view model is scoped to
     * the activity, values from an earlier opening of this dialog survive dismissal. These lines
     * reset the screen to SEND and put the config back into a Loading Result so stale data is not
     * shown. They then start a fresh fetch; the Loading value is set before the fetch so it cannot
     * overwrite a quick result.
     */
    override fun onBeforeCreateView() {
        viewModel.pageType.value = PageType.SEND
        viewModel.configState.value = Result(null, ResultCode.Loading)
        viewModel.fetchLuckyBagConfig()
    }

    /**
     * Defaults to true; isGiftPacksDialog returns it.
     */
    var dialogCancelable: Boolean = true
    /**
     * Read once from the fragment arguments on first access; yields an empty string when there are
     * no arguments or no "channelId" entry.
     */
    val channelId: String by lazy {
        arguments?.getString("channelId") ?: ""
    }
    /**
     * Obtained through the activity's ViewModelProvider, so every instance of this dialog in the
     * same activity shares one view model and its state; first access needs the fragment attached,
     * since requireActivity throws otherwise.
     */
    val viewModel: LuckyBagSendAndRecordViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LuckyBagSendAndRecordViewModel::class.java)
    }

    /**
     * Root of the dialog: a box with only the top corners rounded, a background image, and exactly
     * one screen chosen from pageType. Switching pageType removes the previous screen from
     * composition along with anything it remembered, such as its PagerState.
     */
    @Composable
    override fun Content() {
        val showType by viewModel.pageType.collectAsState()
        // The height is fixed at 630dp, so each screen lays out inside that box whatever its
        // content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(630.dp)
                .background(
                    color = Color(0xFF161F35),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            // Drawn first, so it lies behind whichever screen the following when places in the
            // same Box.
            Image(
                painter = painterResource(id = R.drawable.bg_lucky_bag_1),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier.fillMaxWidth()
            )
            when (showType) {
                PageType.SEND -> {
                    SendView()
                }

                PageType.RECORD -> {
                    RecordView()
                }

                PageType.DETAIL -> {
                    DetailView()
                }
            }
        }
    }

    @Composable
    fun RecordView() {
        // RecordView leaves composition whenever the detail screen is shown, which would discard a
        // plain remembered pager position. Seeding from recordPageIndex brings the user back to
        // the tab they left: returning from a detail opened on the received tab (index 1) reopens
        // index 1.
        val pagerState = rememberPagerState(initialPage = viewModel.recordPageIndex) { tabConfig.titleList.size }
        // Mirrors every page change back into recordPageIndex; snapshotFlow emits whenever
        // currentPage changes, and the effect restarts only if a different PagerState replaces
        // this one.
        LaunchedEffect(key1 = pagerState) {
            snapshotFlow { pagerState.currentPage }.collect {
                viewModel.recordPageIndex = it
            }
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxSize()
        ) {
            androidx.compose.foundation.layout.Spacer(Modifier.height(18.dp))
            // The back arrow on the record screen returns to the send screen.
            RecordOrDetailTitle("Record") {
                viewModel.pageType.value = PageType.SEND
            }
            Spacer(Modifier.height(26.dp))
            // TabView and RecordViewPager receive the same PagerState, so the tab row and the
            // pager read one current page.
            TabView(pagerState)
            RecordViewPager(pagerState)
        }
    }

    @Composable
    fun DetailView() {
        // Holds whichever record item was last tapped; the send and receive item views set it just
        // before switching pageType to DETAIL.
        val detailInfo = viewModel.selectedInfo.collectAsState()
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxSize()
        ) {
            androidx.compose.foundation.layout.Spacer(Modifier.height(18.dp))
            // Back from detail goes to the record screen, where the saved recordPageIndex restores
            // the tab.
            RecordOrDetailTitle("Detail") {
                viewModel.pageType.value = PageType.RECORD
            }
            Spacer(Modifier.height(26.dp))
            val resp = detailInfo.value
            // With no detailInfo only the title row is drawn, leaving the body empty.
            if (resp != null) {
                DetailItemView(resp)
            }
        }
    }

    @Composable
    fun DetailItemView(itemData: LuckyBagInfoResp) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // Falls back to "--" when luckyBagInfo or its send time is null.
                    Text(
                        text = itemData.luckyBagInfo?.sendTimeText ?: "--",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color.White, fontSize = 14.sp)) {
                                append("Sent: ")
                            }
                            // Inserts the diamond icon registered under this id in
                            // inlineContentMap; the id must match a key of that map for the icon
                            // to appear.
                            appendInlineContent("ic_live_diamonds")
                            withStyle(SpanStyle(color = Color(0xFFFF4290), fontSize = 14.sp)) {
                                // Reads as remaining over total, for example remainAmount 300 and
                                // amount 1000 give "300/1000".
                                append("${itemData.luckyBagInfo?.remainAmount}/${itemData.luckyBagInfo?.amount}")
                            }
                        },
                        inlineContent = inlineContentMap
                    )
                }
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(percent = 100))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (itemData.luckyBagInfo?.type == "world") "World Lucky Bags" else "Room Lucky Bags",
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
            Spacer(Modifier.height(13.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.White.copy(alpha = 0.2f))
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)) {
                        append("Received: ")
                    }
                    withStyle(SpanStyle(color = Color.White, fontSize = 12.sp)) {
                        // Counts the records present in receiveRecordList against the bag's
                        // quantity, so 4 records of a quantity of 10 read "4/10".
                        append("${itemData.receiveRecordList.size}/${itemData.luckyBagInfo?.quantity}")
                    }
                }
            )
            if (itemData.receiveRecordList.isEmpty()) {
                EmptyView()
            } else {
                // weight(1f) lets the list take the height left in the column below the header, so
                // it scrolls inside the dialog instead of growing past it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    items(itemData.receiveRecordList) { record ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = record.receiveTimeText ?: "--",
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 12.sp
                            )
                            Text(
                                text = (record.amount ?: 0L).toString(),
                                color = Color(0xFFFF4290),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SendView() {
        val pagerState = rememberPagerState { viewModel.titles.size }
        val it = viewModel.configState.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            androidx.compose.foundation.layout.Spacer(Modifier.height(14.dp))
            TitleView()
            androidx.compose.foundation.layout.Spacer(Modifier.height(24.dp))
            // LocalLoadingView gets the config Result together with the content; the Loading value
            // set in onBeforeCreateView is what it receives until the fetch updates
            // luckyBagConfig.
            LocalLoadingView(Modifier.fillMaxSize(), it.value) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tabs come from sendTabTitles, the same list ConfigPager pages through, so
                    // tab count and page count stay in step.
                    TitleRow(pagerState, viewModel.titles)
                    Spacer(Modifier.height(24.dp))
                    val data = it.value.data
                    // The pages need the loaded config; while data is null only the tab row
                    // appears.
                    if (data != null) {
                        ConfigPager(pagerState, data)
                    }
                }
            }
        }
    }

    @Composable
    fun TitleRow(pagerState: PagerState, list: List<String>) {
        val scope = rememberCoroutineScope()
        TabRow(
            pagerState.currentPage,
            Modifier
                .width(295.dp)
                .wrapContentHeight()
                .background(Color.White.copy(alpha = 0.17f), RoundedCornerShape(percent = 100))
                .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(percent = 100))
                .padding(1.dp),
            Color.Transparent,
            Color.Transparent,
            { tabPositions ->
                Box(
                    modifier = Modifier
                        .offset(x = tabPositions[pagerState.currentPage].left)
                        .width(tabPositions[pagerState.currentPage].width)
                        .fillMaxHeight()
                        .background(Color(0xFFFF4290), RoundedCornerShape(percent = 100))
                )
            },
            {}
        ) {
            list.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(text = title, color = Color.White, fontSize = 14.sp)
                    }
                )
            }
        }
    }

    @Composable
    fun ConfigPager(pagerState: PagerState, resp: LuckyBagConfigResp) {
        val page = ConfigItemPagerPage(this, resp)
        viewPager(
            viewModel.titles,
            pagerState,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) { p, state ->
            page(p, state)
        }
    }

    @Composable
    fun ConfigItemPager(type: LuckyBagSendType, resp: LuckyBagConfigResp, list: List<AmountInfo>) {
        val amountState = (if (type == LuckyBagSendType.ROOM_LUCKY) viewModel.roomLuckyAmountIndex else viewModel.giftAmountIndex)
            .collectAsState()
        val numberState = viewModel.quantityIndex.collectAsState()
        val timeState = viewModel.timeIndex.collectAsState()
        Box(modifier = Modifier.fillMaxSize()) {
            // The amount, quantity and countdown choices; their last item leaves room to scroll
            // clear of the bottom bar that overlaps the list.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .fillMaxSize(),
                content = ConfigItemPagerContent(type, list, this@LuckyBagSendAndRecordDialog, amountState, resp, numberState, timeState)
            )
            // Aligned to BottomCenter of the enclosing Box, this bar is drawn over the list, not
            // below it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(Color(0xFF1C2743)),
                contentAlignment = Alignment.Center
            ) {
                ConfirmButton(
                    "Send",
                    onClick = ConfigItemPagerSendClick(type, this@LuckyBagSendAndRecordDialog, list, amountState, resp, numberState, timeState)
                )
            }
        }
    }

    @Composable
    fun AmountView(selected: Boolean, amount: Long, onClick: () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    Brush.horizontalGradient(listOf(Color(0xFF1C2743), Color(0xFF222F50))),
                    RoundedCornerShape(12.dp)
                )
                .border(
                    2.dp,
                    Brush.horizontalGradient(
                        if (selected) {
                            listOf(Color(0xFFED47EF), Color(0xFFFF2387))
                        } else {
                            listOf(Color.Transparent, Color.Transparent)
                        }
                    ),
                    RoundedCornerShape(12.dp)
                )
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onClick()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_lucky_bag_2),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(46.dp)
            )
            Text(
                text = buildAnnotatedString {
                    appendInlineContent("ic_live_diamonds")
                    withStyle(SpanStyle(color = Color.White, fontSize = 14.sp)) {
                        append(amount.formatAmount())
                    }
                },
                inlineContent = inlineContentMap
            )
        }
    }

    @Composable
    fun NumberView(selected: Boolean, number: Int, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(
                    if (selected) Color(0xFFFF4290).copy(alpha = 0.2f) else Color.Transparent,
                    RoundedCornerShape(6.dp)
                )
                .border(
                    1.dp,
                    if (selected) Color(0xFFFF4290) else Color.White.copy(alpha = 0.36f),
                    RoundedCornerShape(6.dp)
                )
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onClick()
                    }
                }
        ) {
            Text(
                text = number.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = if (selected) Color(0xFFFF4290) else Color.White,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }

    @Composable
    fun TimeView(selected: Boolean, time: Int, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(
                    if (selected) Color(0xFFFF4290).copy(alpha = 0.2f) else Color.Transparent,
                    RoundedCornerShape(6.dp)
                )
                .border(
                    1.dp,
                    if (selected) Color(0xFFFF4290) else Color.White.copy(alpha = 0.36f),
                    RoundedCornerShape(6.dp)
                )
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onClick()
                    }
                }
        ) {
            Text(
                text = "${time / 60} mins",
                modifier = Modifier.align(Alignment.Center),
                color = if (selected) Color(0xFFFF4290) else Color.White,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }

    @Composable
    fun TitleView() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(14.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_record),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(16.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Opens the record screen; the send screen leaves composition, which
                            // discards its pager position.
                            viewModel.pageType.value = PageType.RECORD
                        }
                    }
            )
            Spacer(Modifier.width(14.dp))
            Image(
                painter = painterResource(id = R.drawable.turntable_question),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.6f)),
                modifier = Modifier
                    .size(16.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                        }
                    }
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_lucky_bag_1),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = StringsHelper.getString("lucky_bag"),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFFF8F689), Color(0xFFFFAF00), Color(0xFFFFD72C))
                        )
                    )
                )
            }
            Spacer(Modifier.width(30.dp))
            Image(
                painter = painterResource(id = R.drawable.metulive_ic_close_btn_white),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.6f)),
                modifier = Modifier
                    .size(16.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Closes the whole dialog; the shared view model keeps its state,
                            // which onBeforeCreateView resets on the next opening.
                            dismiss()
                        }
                    }
            )
            Spacer(Modifier.width(14.dp))
        }
    }

    @Composable
    fun RecordOrDetailTitle(title: String,event:()->Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable._ic_back),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(16.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            event()
                        }
                    }
            )
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The trailing 16dp spacer matches the 16dp back icon, so the weighted Box is
            // symmetric and the title sits at the true centre of the row.
            Spacer(Modifier.width(16.dp))
        }
    }

    @Composable
    fun SendRecordPager() {
        val pagingItems = viewModel.sendRecords.collectAsLazyPagingItems()
        SwipeRefreshList(pagingItems) {
            items(pagingItems.itemCount) { index ->
                pagingItems[index]?.let {
                    SendRecordItemView(it)
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }

    @Composable
    fun ReceiveRecordPager() {
        val pagingItems = viewModel.receiveRecords.collectAsLazyPagingItems()
        SwipeRefreshList(pagingItems) {
            items(pagingItems.itemCount) { index ->
                pagingItems[index]?.let {
                    ReceiveRecordItemView(it)
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }

    @Composable
    fun SendRecordItemView(resp: LuckyBagInfoResp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(12.dp))
                .padding(horizontal = 14.dp, vertical = 16.dp)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        viewModel.selectedInfo.value = resp
                        viewModel.pageType.value = PageType.DETAIL
                    }
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = resp.luckyBagInfo?.sendTimeText ?: "--",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = Color.White, fontSize = 14.sp)) {
                                append("Sent: ")
                            }
                            appendInlineContent("ic_live_diamonds")
                            withStyle(SpanStyle(color = Color(0xFFFF4290), fontSize = 14.sp)) {
                                append("${resp.luckyBagInfo?.remainAmount}/${resp.luckyBagInfo?.amount}")
                            }
                        },
                        inlineContent = inlineContentMap
                    )
                }
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(percent = 100))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (resp.luckyBagInfo?.type == "world") "World Lucky Bags" else "Room Lucky Bags",
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
            Spacer(Modifier.height(13.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.White.copy(alpha = 0.2f))
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)) {
                            append("Received: ")
                        }
                        withStyle(SpanStyle(color = Color.White, fontSize = 12.sp)) {
                            // Same received-over-quantity count as DetailItemView, for example
                            // "2/5".
                            append("${resp.receiveRecordList.size}/${resp.luckyBagInfo?.quantity}")
                        }
                    },
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(id = R.drawable._ic_arrow_right_white),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }

    @Composable
    fun ReceiveRecordItemView(resp: LuckyBagInfoResp) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(12.dp))
                .padding(horizontal = 14.dp)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        viewModel.selectedInfo.value = resp
                        viewModel.pageType.value = PageType.DETAIL
                    }
                }
        ) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = resp.myReceiveInfo?.receiveRecord?.receiveTimeText ?: "--",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 12.sp
                )
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .border(1.dp, Color.White.copy(alpha = 0.5f), RoundedCornerShape(percent = 100))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (resp.luckyBagInfo?.type == "world") "World Lucky Bags" else "Room Lucky Bags",
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_live_diamonds),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = (resp.myReceiveInfo?.receiveRecord?.amount ?: 0L).toString(),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFF4290),
                    fontSize = 18.sp
                )
                Text(
                    text = "From",
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
                Spacer(Modifier.width(4.dp))
                AsyncImage(
                    model = resp.luckyBagInfo?.userInfo?.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedCornerShape(percent = 100)),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = resp.luckyBagInfo?.userInfo?.nickname?.toString() ?: "--",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    /**
     * Built lazily once per dialog; its two titles set the tab labels and, through titleList, the
     * number of pages in RecordViewPager.
     */
    val tabConfig:TabConfig by lazy(TabConfigInit)

    /**
     * Maps the inline id "ic_live_diamonds", used by appendInlineContent in the amount texts, to a
     * 12sp by 12sp placeholder centred on the text line and filled with the diamond image. The map
     * is built once, lazily, and its composable lambda runs each time a text using it is drawn.
     */
    val inlineContentMap:Map<String,InlineTextContent> by lazy {
        mapOf("ic_live_diamonds" to InlineTextContent(
            Placeholder(
                12.sp, 12.sp,
                PlaceholderVerticalAlign.TextCenter
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_live_diamonds),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        })
    }

    @Composable
    fun TabView(pagerState: PagerState) {
        tabRowView(
            tabConfig,
            pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 48.dp)
                .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
        )
    }

    @Composable
    fun RecordViewPager(pagerState:PagerState) {
        viewPager(
            tabConfig.titleList,
            pagerState,
            Modifier.fillMaxSize(),
        ) { p, _ ->
            when(p) {
                0 -> {
                    SendRecordPager()
                }

                1 -> {
                    ReceiveRecordPager()
                }
            }
        }
    }


}
