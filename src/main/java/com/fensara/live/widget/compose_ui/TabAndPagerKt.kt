/*
 * Pairs a row of tabs with a horizontal pager so that both follow one PagerState.
 * TabAndHorizontalPager creates that state, can report page changes, and hands the same state to
 * TabRowView and ViewPager. Swiping the pager changes currentPage and the offset fraction, which
 * re-render the tabs and slide the indicator. Tapping a tab scrolls the pager. The tab count and
 * the page count both come from tabConfig.titleList, so the two lists stay the same length.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlinx.coroutines.launch

/**
 * pagerItem is called with each page index and the shared state; initialPage only matters when the
 * state is first remembered.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabAndHorizontalPager(
    tabConfig: TabConfig,
    initialPage: Int = 0,
    pageChange: ((Int) -> Unit)? = null,
    pagerItem: @Composable (Int, PagerState) -> Unit
) {
    val pagerState: PagerState = rememberPagerState(initialPage) { tabConfig.titleList.size }
    if(pageChange != null) {
        // Keyed on the state and the callback, so passing a new lambda restarts the collection.
        LaunchedEffect(pagerState, pageChange) {
            // snapshotFlow emits the current page once at start and then only when it differs from
            // the last value, so pageChange also fires for the initial page and never twice in a
            // row for the same page.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                pageChange(page)
            }
        }
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Both children get the same pagerState instance, and that sharing keeps the selected tab
        // and the visible page in step.
        TabRowView(tabConfig, pagerState)
        ViewPager(tabConfig.titleList, pagerState, Modifier.fillMaxSize(), pagerItem = pagerItem)
    }
}

/**
 * TabRow指示器
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerTabIndicator(
    tabPositions: List<androidx.compose.material3.TabPosition>,
    pagerState: PagerState,
    color: Color = Color.Unspecified,
    width: Dp? = null,//指定宽度
    percent: Float? = null,//指定宽度百分比
    height: Dp? = null,//指定高度
) {
    // Reading currentPage and currentPageOffsetFraction here subscribes this composable to them,
    // so it recomposes through every frame of a swipe.
    val selectedIndex: State<Int> = rememberUpdatedState(pagerState.currentPage)
    val fraction: State<Float> = rememberUpdatedState(pagerState.currentPageOffsetFraction)
    // Requires currentPage to be a valid index into tabPositions; TabRowView only calls this when
    // the list is non-empty.
    val currentTab = tabPositions[selectedIndex.value]
    // getOrNull gives null before the first tab and after the last, so the when below falls back
    // to the current tab's left edge there.
    val previousTab = tabPositions.getOrNull(selectedIndex.value - 1)
    val nextTab = tabPositions.getOrNull(selectedIndex.value + 1)
    Canvas(
        Modifier
            .fillMaxSize()
    ) {
        // Width is picked in order: the explicit width, then percent of the current tab's width,
        // then 10dp. For example, percent 0.5 on an 80dp tab gives 40dp.
        val drawWidth = width?.toPx() ?: (percent?.times(currentTab.width.toPx()) ?: 10.dp.toPx())

        val indicatorHeight = height?.toPx() ?: 5.dp.toPx()

        // A positive fraction means the swipe heads to the next page and a negative one to the
        // previous page. With current left 100dp, next left 180dp and fraction 0.25, lerp gives
        // 120dp.
        val indicatorOffset = when {
            fraction.value > 0 && nextTab != null -> lerp(
                currentTab.left,
                nextTab.left,
                fraction.value
            )
            fraction.value < 0 && previousTab != null -> lerp(
                currentTab.left,
                previousTab.left,
                -fraction.value
            )
            else -> currentTab.left
        }
        // The bar is centred using the current tab's width and sits on the canvas bottom.
        // Continuing the example with an 80dp tab and a 10dp bar: x = (80 - 10) / 2 + 120 = 155dp,
        // and y = canvas height minus 5dp when height is null.
        drawRoundRect(
            color = color,
            topLeft = Offset(
                (currentTab.width.toPx() - drawWidth) / 2 + indicatorOffset.toPx(),
                size.height - indicatorHeight
            ),
            size = Size(drawWidth, indicatorHeight),
            cornerRadius = CornerRadius(50f, 50f)
        )
    }
}

/**
 * TabRow指示器
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerTabIndicator2(
    tabPositions: List<androidx.compose.material3.TabPosition>,
    pagerState: PagerState,
    color: Color = Color.Unspecified,
    width: Dp? = null,//指定宽度
    percent: Float? = null,//指定宽度百分比
    height: Dp? = null,//指定高度
) {
    // Places the bar with the same maths as PagerTabIndicator, then adds a translucent outline and
    // a capsule clip.
    val selectedTabIndex: State<Int> = rememberUpdatedState(pagerState.currentPage)
    val fraction: State<Float> = rememberUpdatedState(pagerState.currentPageOffsetFraction)
    val currentTab = tabPositions[selectedTabIndex.value]
    val previousTab = tabPositions.getOrNull(selectedTabIndex.value - 1)
    val nextTab = tabPositions.getOrNull(selectedTabIndex.value + 1)
    // RoundedCornerShape(100) means 100 percent corners, so the whole canvas is clipped to a
    // capsule.
    Canvas(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(100))
    ) {
        val drawWidth = width?.toPx() ?: (percent?.times(currentTab.width.toPx()) ?: 10.dp.toPx())

        val indicatorHeight = height?.toPx() ?: 5.dp.toPx()

        val indicatorOffset = when {
            fraction.value > 0 && nextTab != null -> lerp(
                currentTab.left,
                nextTab.left,
                fraction.value
            )
            fraction.value < 0 && previousTab != null -> lerp(
                currentTab.left,
                previousTab.left,
                -fraction.value
            )
            else -> currentTab.left
        }
        drawRoundRect(
            color = color,
            topLeft = Offset(
                (currentTab.width.toPx() - drawWidth) / 2 + indicatorOffset.toPx(),
                size.height - indicatorHeight
            ),
            size = Size(drawWidth, indicatorHeight),
            cornerRadius = CornerRadius(50f, 50f)
        )
        // A second pass draws the same rectangle as a 1dp stroke in white at 40% alpha over the
        // fill, outlining the bar.
        drawRoundRect(
            color = Color.White.copy(.4f),
            topLeft = Offset(
                (currentTab.width.toPx() - drawWidth) / 2 + indicatorOffset.toPx(),
                size.height - indicatorHeight
            ),
            size = Size(drawWidth, indicatorHeight),
            cornerRadius = CornerRadius(50f, 50f),
            style = Stroke(width = 1.dp.toPx())
        )
    }
}

/**
 * TabRow item
 */
@Composable
fun TabItem(title: String, selected: Boolean) {
    // Keeps the title to one ellipsized line; bold marks the selected tab, and the colour comes
    // from the enclosing Tab's content colours.
    Text(
        text = title,
        modifier = Modifier.padding(9.dp),
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * TabRow
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabRowView(
    tabConfig: TabConfig,
    pagerState: PagerState,
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = 2.dp),
    scrollable: Boolean = false,
) {
    // This scope is tied to the composable and runs the suspending scrollToPage from click
    // handlers.
    val scope = rememberCoroutineScope()
    // ScrollableTabRow keeps each tab at its natural width and scrolls horizontally with 10dp edge
    // padding, while TabRow splits the row width equally; both branches use the same indicator and
    // tabs.
    if (scrollable)
        // The indicator is skipped while tabPositions is empty, so PagerTabIndicator never indexes
        // an empty list; the empty divider lambda draws no divider line.
        ScrollableTabRow(
            pagerState.currentPage, modifier, containerColor = tabConfig.background,
            edgePadding = 10.dp,
            indicator = { tabPositions ->
                if (tabPositions.isNotEmpty()) PagerTabIndicator(
                    tabPositions,
                    pagerState,
                    color = tabConfig.indicatorColor,
                    tabConfig.indicatorWidth,
                    tabConfig.percent,
                    tabConfig.indicatorHeight
                )
            },
            divider = {},
            tabs = {
                for ((index, itemBean) in tabConfig.titleList.withIndex()) {
                    // scrollToPage jumps without animation, and the new currentPage recomposes
                    // these tabs and the indicator.
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.scrollToPage(index) } },
                        selectedContentColor = tabConfig.selectedContentColor,
                        unselectedContentColor = tabConfig.unselectedContentColor
                    ) {
                        TabItem(itemBean, pagerState.currentPage == index)
                    }
                }
            }
        ) else TabRow(
        pagerState.currentPage, modifier, containerColor = tabConfig.background,
        indicator = { tabPositions ->
            if (tabPositions.isNotEmpty()) PagerTabIndicator(
                tabPositions,
                pagerState,
                color = tabConfig.indicatorColor,
                tabConfig.indicatorWidth,
                tabConfig.percent,
                tabConfig.indicatorHeight
            )
        },
        divider = {},
        tabs = {
            for ((index, itemBean) in tabConfig.titleList.withIndex()) {
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.scrollToPage(index) } },
                    selectedContentColor = tabConfig.selectedContentColor,
                    unselectedContentColor = tabConfig.unselectedContentColor
                ) {
                    TabItem(itemBean, pagerState.currentPage == index)
                }
            }
        }
    )
}

/**
 * Only the size of data is used, giving one page per title.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ViewPager(
    data: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    pagerItem: @Composable (Int, PagerState) -> Unit
) {
    // beyondViewportPageCount = 1 keeps one extra page composed on each side of the visible one, so
    // the neighbouring page is ready before a swipe reaches it. The page count, data.size, is the
    // one the caller's pagerState was made with.
    HorizontalPager(
        modifier = modifier, state = pagerState,
        beyondViewportPageCount = 1,
        userScrollEnabled = userScrollEnabled
    ) {
        // The state is passed along with the page index so page content can read the scroll
        // position.
        pagerItem(it, pagerState)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun tabAndHorizontalPager(
    tabConfig: TabConfig,
    initialPage: Int = 0,
    pageChange: ((Int) -> Unit)? = null,
    pagerItem: @Composable (Int, PagerState) -> Unit
) = TabAndHorizontalPager(tabConfig, initialPage, pageChange, pagerItem)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun tabRowView(
    tabConfig: TabConfig,
    pagerState: PagerState,
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = 2.dp),
    scrollable: Boolean = false,
) = TabRowView(tabConfig, pagerState, modifier, scrollable)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun viewPager(
    titles: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    content: @Composable (Int, PagerState) -> Unit
) = ViewPager(titles, pagerState, modifier, userScrollEnabled, content)
