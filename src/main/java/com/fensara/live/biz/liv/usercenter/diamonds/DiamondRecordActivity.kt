/*
 * Shows the user's diamond reward history as seven tabs of record types, each split into
 * selectable time periods with a paged list of records. onCreate hosts a ComposeView whose content
 * reads the period list from the view model, and onStart asks the view model to fetch that list
 * after a half-second wait. Until the period list is non-empty, only the title, the tab bar and an
 * empty-state view appear. Each tab page reads its own per-type state from the view model:
 * selectedTab picks the period and refreshing toggles the period picker overlay. The paged records
 * for each period are built once and then reused from a per-type map.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LruCache
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.R
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.formatNum
import com.fensara.live.widget.compose_ui.HtmlText
import com.fensara.live.widget.compose_ui.NoMoreData
import com.fensara.live.widget.compose_ui.SwipeRefreshList
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabRowView
import com.fensara.live.widget.compose_ui.viewPager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the whole screen in Compose; the composables are members so they can reach viewModel,
 * tabConfig and the shared drawable cache, and can call finish().
 */
class DiamondRecordActivity : AppCompatActivity() {

    /**
     * Fixed tab order; a pager page index maps straight into this list, and the same order feeds
     * the tab titles, so reordering here moves tabs and pages together.
     */
    private val titleList: List<DiamondRecordType> by lazy(DiamondRecordTitleList)

    /**
     * Tab bar styling, built once; its titles list has the same size and order as titleList, which
     * recordViewPager relies on when it turns a page index back into a type.
     */
    private val tabConfig: TabConfig by lazy {
        TabConfig(
            titleList.map { it.title },
            Color(0xFF333333),
            Color(0xFF999999),
            Color.White,
            Color(0xFFFF4290),
            28.dp,
            indicatorHeight = 2.dp
        )
    }

    /**
     * Created lazily on first access; ViewModelProvider returns the same instance across
     * configuration changes, which keeps the cached paging flows and per-type states alive.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DiamondRecordViewModel::class.java)
    }

    @Composable
    fun contentView(viewModel: DiamondRecordViewModel) {
        // Recomposes this screen whenever the view model publishes a new period list.
        val timeItemList by viewModel.timeItemsFlow.collectAsState()
        // One pager state is shared by the tab bar and the pager, so tapping a tab and swiping
        // pages stay in step.
        val pagerState = rememberPagerState { titleList.size }
        Surface {
            Column(
                modifier = Modifier
                    .background(color = colorResource(com.mingu.live.R.color.color_F9F9F9))
            ) {
                titleView()
                barView(pagerState = pagerState, titleList = titleList)
                // Without any period there is nothing to page by, so the pager is replaced by the
                // empty-state view while the tab bar stays visible.
                if (timeItemList.isNullOrEmpty()) {
                    NoMoreData()
                } else {
                    // The non-null assertion relies on the isNullOrEmpty check just above, made on
                    // the same snapshot value.
                    recordViewPager(pagerState = pagerState, times = timeItemList!!)
                }
            }
        }
    }

    @Composable
    fun barView(pagerState: PagerState, titleList: List<DiamondRecordType>) {
        tabRowView(
            tabConfig,
            pagerState = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 48.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))

                .background(
                    color = Color(0xFF9779F2),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                ),
            scrollable = titleList.size > 4
        )
    }

    @Composable
    fun titleView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(Color.White)
        ) {
            // Remembered so the same interaction source survives recomposition; indication = null
            // removes the ripple from the back icon.
            val clickInteractionSource = remember { MutableInteractionSource() }
            Image(painter = painterResource(R.drawable.icon_back_black),
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp)
                    .clickable(interactionSource = clickInteractionSource, indication = null) {
                        // The back icon closes the activity directly.
                        finish()
                    }
            )
            Text(text = StringsHelper.getString("reward_record"),
                 modifier = Modifier.align(Alignment.Center),
                 color = colorResource(com.mingu.live.R.color.color_333333),
                 fontWeight = FontWeight.Bold,
                 fontSize = 16.sp
            )
        }
    }

    @Composable
    fun recordViewPager(pagerState: PagerState, times: List<DiamondTimeItem>) {
        viewPager(
            titles = tabConfig.titleList,
            pagerState = pagerState,
            modifier = Modifier
                .fillMaxSize()
        ) { index, _ ->
            titleList.getOrNull(index)?.let { itemData ->
                this@DiamondRecordActivity.recordPager(
                    type = itemData,
                    times = times
                )
            }
        }
    }

    @Composable
    fun recordPager(type: DiamondRecordType, times: List<DiamondTimeItem>) {
        val state = viewModel.getRecordState(type)

        val selectedTab by state.selectedTab.collectAsState()
        // refreshing serves here as the visibility flag of the period picker: timeView sets it
        // true and a tap on the overlay background sets it false.
        val timeSelectShow by state.refreshing.collectAsState()

        Surface {
            Column(
                modifier = Modifier
                    .background(color = colorResource(com.mingu.live.R.color.color_F9F9F9))
            ) {
                timeView(
                    index = selectedTab,
                    show = timeSelectShow,
                    type = type,
                    times = times
                )
                recordView(
                    viewModel = viewModel,
                    index = selectedTab,
                    type = type,
                    times = times
                )
            }
            // Placed after the Column inside the Surface so the picker overlay is drawn on top of
            // the header and the list.
            timeSelectView(
                index = selectedTab,
                show = timeSelectShow,
                type = type,
                times = times
            )
        }
    }

    /**
     * Shared by every record row on every page and holds at most ten drawables for the images
     * inside HtmlText.
     */
    private val drawableCache = LruCache<String, Drawable>(10)

    /**
     * Transparent placeholder handed to HtmlText together with the cache; it is created on first
     * use and then reused by all rows.
     */
    private val defaultDrawable: ColorDrawable by lazy {
        ColorDrawable(Color.Transparent.toArgb()).also {
            it.setBounds(0, 0, (20 * resources.displayMetrics.density).toInt(), (20 * resources.displayMetrics.density).toInt()) }
    }

    @Composable
    fun recordView(viewModel: DiamondRecordViewModel, index: Int, type: DiamondRecordType, times: List<DiamondTimeItem>) {

        // When there is no period at this index, both bounds fall back to 0 and the cache key
        // becomes "0".
        val start = times.getOrNull(index)?.startTime?: 0L
        val end = times.getOrNull(index)?.endTime?: 0L

        // Paging flows are cached per record type, keyed by the period's start time
        val map = viewModel.getRecordState(type).pagingFlows
        // A flow is built only on the first visit to a period; later recompositions, tab switches
        // and reopening the same period reuse it, so loaded pages are not fetched again. For
        // example, picking a period whose startTime is 5000 stores its flow under "5000" in that
        // type's map.
        val recordItems = if (map.containsKey(start.toString())) {
            map[start.toString()]!!
        } else {
            // Pages hold 20 records, and the next page is requested once the list is within 5
            // items of the loaded end; every PagingSource from the factory queries the same type
            // and time range.
            Pager(
                PagingConfig(pageSize = 20, prefetchDistance = 5, initialLoadSize = 20),
                pagingSourceFactory = DiamondRecordPagingSourceFactory(type, start, end)
            ).flow
                .cachedIn(viewModel.viewModelScope)
                .also {
                map[start.toString()] = it
            }
        }.collectAsLazyPagingItems()

        // SwipeRefreshList drives loading and refresh from the lazy paging items and renders each
        // record with recordItemView.
        SwipeRefreshList(
            collectAsLazyPagingItems = recordItems,
            listContent = RecordViewListContent(recordItems, this@DiamondRecordActivity)
        )
    }

    @Composable
    fun recordItemView(itemData: Record) {
        Row(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp, bottom = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(size = 8.dp)
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 14.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f, fill = true)
            ) {
                HtmlText(
                    context = LocalContext.current,
                    htmlStr = itemData.showNameHtmlFormat?: "--",
                    defaultDrawable = defaultDrawable,
                    cacheMap = drawableCache,
                    imageSize = with(LocalDensity.current) {
                        IntSize(
                            20.dp.toPx().toInt(),
                            20.dp.toPx().toInt()
                        )
                    }
                )
                Text(
                    text = "Time:${itemData.formatTime?: "--"}",
                    color = Color(0xFFC2C2C5),
                    fontSize = 12.sp
                )

                // The round ID line is shown only when the record has one.
                itemData.roundId?.let { num ->
                    Text(
                        text = "Round ID:${num}",
                        color = colorResource(com.mingu.live.R.color.color_C2C2C5),
                        fontSize = 12.sp
                    )
                }
            }

            Image(painter = painterResource(
                id = if (itemData.currencyType == "gameDiamond") {
                    DiamondType.GAME_DIAMOND.iconId
                } else {
                    DiamondType.NORMAL_DIAMOND.iconId
                }
            ),
                contentDescription = "",
                modifier = Modifier
                    .size(18.dp)
            )

            // A positive amount gets a leading "+" before its formatNum text, so 1200 shows as "+"
            // followed by formatNum(1200); zero and negative amounts get no prefix.
            Text(
                text = (if (itemData.diamondNum != null && itemData.diamondNum > 0 )
                    "+" else "")
                        + "${itemData.diamondNum?.formatNum()
                            ?: "--"}",
                color = colorResource(com.mingu.live.R.color.color_333333),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
        }
    }

    @Composable
    fun timeSelectView(index: Int, show: Boolean, type: DiamondRecordType, times: List<DiamondTimeItem>) {
        AnimatedVisibility(
            visible = show
        ) {
            val bgClickInteractionSource = remember { MutableInteractionSource() }
            // Tapping anywhere on the black background closes the picker by clearing this type's
            // flag.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Black)
                    .clickable(
                        interactionSource = bgClickInteractionSource,
                        indication = null,
                        onClick = { viewModel.getRecordState(type).refreshing.value = false }
                    ),
                contentAlignment = Alignment.TopCenter
            ) {
                val selectInteractionSource = remember { MutableInteractionSource() }
                // The card's empty click handler consumes taps inside it, so they never reach the
                // background and close the picker.
                Card(
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            end = 10.dp,
                            top = 40.dp
                        )
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = selectInteractionSource,
                            indication = null,
                            onClick = { }
                        ),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White,
                        contentColor = Color.White
                    ),
                    elevation = CardDefaults.cardElevation(2.dp)
                ) {
                    TimeSelectColumnContent(times, index, this@DiamondRecordActivity, type)(this)
                }
            }
        }
    }

    @Composable
    fun timeView(index: Int, show: Boolean, type: DiamondRecordType, times: List<DiamondTimeItem>) {
        // The arrow turns smoothly from 0 to 180 degrees while the picker is open, and turns back
        // when it closes.
        val rotationDegree by animateFloatAsState(
            targetValue = if (show) 180f else 0f,
            label = ""
        )
        val timeClickInteractionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .clickable(
                    interactionSource = timeClickInteractionSource,
                    indication = null,
                    onClick = { viewModel.getRecordState(type).refreshing.value = true }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon, the label and the arrow all switch to their pink variants while the picker
            // is open.
            Image(painter = painterResource(
                    if (show) R.drawable.icon_diamond_time_red
                    else R.drawable.icon_diamond_time
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
            )

            Text(text = times.getOrNull(index)?.startTimeFormat.toString(),
                modifier = Modifier
                    .padding(horizontal = 2.dp),
                color = colorResource(id = if (show) com.mingu.live.R.color.color_FF4290 else com.mingu.live.R.color.color_999999),
                fontSize = 12.sp
            )

            Image(
                painter = painterResource(R.drawable.icon_diamond_down),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(rotationDegree),
                colorFilter = if (show) ColorFilter.tint(colorResource(id = com.mingu.live.R.color.color_FF4290)) else null
            )
        }
    }

    /**
     * The status bar is set to light mode with a white colour before the Compose content is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightMode(window, true)
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, com.mingu.live.R.color.white))
        setContentView(
            ComposeView(this).also {
                // The content reads the lazy view model here, which creates it on first
                // composition.
                it.setContent { contentView(viewModel) }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // lifecycleScope cancels this job if the activity is destroyed during the wait; because it
        // runs in onStart, the periods are fetched again each time the screen becomes visible.
        lifecycleScope.launch {
            // Waits 500 ms before the fetch starts under LoadingTask.
            delay(500)
            LoadingTask.runTask(activity = this@DiamondRecordActivity, block = FetchDiamondRecordTimeRangeAction(this@DiamondRecordActivity)::invoke)
        }

    }

    companion object {
        fun getViewModel(activity: DiamondRecordActivity) = activity.viewModel
    }
}
