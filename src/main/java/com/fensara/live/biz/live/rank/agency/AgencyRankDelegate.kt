/*
 * Drives the agency ranking screen for a host that supplies view lookup and the activity through
 * two abstract methods. Every view field is resolved lazily through that lookup, so none may be
 * read before the host layout exists. The view model supplies flows and cached responses: error
 * responses switch the page to the empty state, `saveScrollState` writes scroll positions into the
 * tab record and the cached page data, and `PremiumView` draws the level header, countdown and
 * progress bars from the flows. The inner decoration draws the striped row backgrounds and spacing
 * for the ranking list.
 */
package com.fensara.live.biz.live.rank.agency

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import coil.compose.AsyncImage
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.AgencyLevel
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveContextWrapper
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dp2px
import com.fensara.live.utils.formatCountdown
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.openUrl
import com.fensara.live.utils.toastMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

// 摘要：与公会排行榜流程相关的显示委托。
abstract class AgencyRankDelegate(val rankVM: AgencyRankVM) :
    BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Must be assigned before `saveScrollState` runs, because that method reads it without a check
     * and a lateinit read before assignment throws.
     */
    lateinit var mTabsRecord: TabsRecord
    var savedTabsRecord: TabsRecord? = null

    /**
     * Each item becomes one labelled bar in `PremiumView`; replacing the list recomposes that
     * section.
     */
    val progressBarItems: MutableStateFlow<List<ProgressBarItemData>> =
        MutableStateFlow(emptyList())

    var loadJob: Job? = null
    /**
     * Like every lazy view below, the first access calls the abstract `findViewById`, and the
     * result is cached even when it is null.
     */
    val coordinatorLayout: CoordinatorLayout? by lazy { findViewById(R.id.coordinator) }
    val layoutLoading: ViewGroup? by lazy { findViewById(R.id.layout_loading) }//loading 页面布局
    val loadingImage: SVGAImageView? by lazy { findViewById(R.id.iv_loading) }//数据加载中的svga动画
    val layoutEmpty: ViewGroup? by lazy { findViewById(R.id.layout_empty_error) }//出现异常空白图的布局
    private val emptyImage: ImageView? by lazy { findViewById(R.id.iv_empty) }//图片,调整空白数据图片或异常图片
    private val emptyText: TextView? by lazy { findViewById(io.rong.imkit.R.id.tv_empty) }//文本状态
    val weekTabAdapter by lazy { WeekTabAdapter(mutableListOf()) }//周类型
    val tabLevelRecycler: RecyclerView? by lazy { findViewById(R.id.rv_tab_level) }//等级RCV
    val levelTabAdapter by lazy { LevelTabAdapter(mutableListOf()) }//等级适配器（显示不同类型的等级）
    private val layoutScrolling: ViewGroup? by lazy { findViewById(R.id.layout_scrolling) }

    val myRankGroup: Group? by lazy { findViewById(R.id.group_rank_my) }//自己排名组件包含自己的头像信息
    val myOrderText: TextView? by lazy { findViewById(R.id.tv_order_my) }//自己的排名组件
    val myAvatar: ImageView? by lazy { findViewById(R.id.iv_avatar_my) }//自己的头像组件
    val myNickname: TextView? by lazy { findViewById(R.id.tv_nickname_my) }//自己的名字组件
    val myValueText: TextView? by lazy { findViewById(R.id.tv_value_my) }//自己对公会贡献值的组件

    // 等级条件 剩余时间
    val remainGroup: Group? by lazy { findViewById(R.id.group_list_remain) }
    val remainDayText: TextView? by lazy { findViewById(R.id.tv_list_remain_day) }//日组件
    val remainDivider: View? by lazy { findViewById(R.id.v_divider_day_hour) }//预留竖线组件
    val remainText: TextView? by lazy { findViewById(R.id.tv_list_remain) }//时分秒组件

    private val refreshLayout: BGARefreshLayout? by lazy { findViewById(R.id.refreshLayout) }
    val rankRecycler: RecyclerView? by lazy { findViewById(R.id.rv) }
    /**
     * Three spans per row: positions 0–2 take one span each and share the first row, and every
     * later position takes all three spans. For example, position 3 starts the second row on its
     * own.
     */
    val rankLayoutManager by lazy {
        GridLayoutManager(getHostActivity(), 3).apply {
            // 前三名同一行显示，其余条目占满整行
            spanSizeLookup = AgencyRankDelegateRankLayoutManager2111(this@AgencyRankDelegate)
        }
    }
    /**
     * Built with the host activity, so the first access must come after the host is attached.
     */
    val rankAdapter by lazy {
        AgencyRankAdapter(getHostActivity())
    }

    var isFirstLoad: Boolean = true

    abstract fun <T : View> findViewById(id: Int): T?
    abstract fun getHostActivity(): FragmentActivity

    /**
     * Hides the list and the loading view and shows the empty layout with the default image. The
     * text is the generic no-network hint unless the code is 100200 or 1, in which case the server
     * message is shown. Code 1 also raises a toast.
     */
    fun showErrorResponse(response: BaseResponse<*>) {
        coordinatorLayout?.setVisible(false)
        layoutEmpty?.setVisible(true)
        layoutLoading?.setVisible(false)
        emptyImage?.setImageResource(com.fensara.live.R.drawable.metulive_ic_empty_default)
        emptyText?.text = if (response.code != 100200 && response.code != 1) {
            StringsHelper.getString("no_network_hint")
        } else {
            response.msg
        }
        if (response.code == 1) {
            ToastUtils.show(response.toastMessage())
        }
    }

    // 记录等级页签和排行榜列表当前的滚动位置
    fun saveScrollState() {
        // With no level chosen there is no page key to save under, so nothing is recorded, not
        // even the tab position.
        if (mTabsRecord.agencyLevel == null) return
        // The first attached child of the level tabs gives the leftmost visible tab index and its
        // left edge, which are stored on the record for later restoring.
        tabLevelRecycler?.getChildAt(0)?.let { child ->
            val position = tabLevelRecycler?.layoutManager?.getPosition(child) ?: 0
            mTabsRecord.scrollIndex = position
            mTabsRecord.scrollOffset = child.left
        }
        // If the ranking list has no attached child, the method stops here, and only the tab
        // position has been saved.
        val child = rankRecycler?.getChildAt(0) ?: return
        val position = rankLayoutManager.getPosition(child)
        val top = child.top
        val thisWeek = mTabsRecord.thisWeek
        val level = mTabsRecord.agencyLevel!!
        // The state goes into the cached page data under the key for the current week and level,
        // so each week/level page keeps its own position. If no page is cached under that key, the
        // list position is dropped.
        val data = rankVM.rankPageFlow.replayCache[0][rankVM.levelCacheKey(thisWeek, level)]
        if (data != null) {
            data.scrollIndex = position
            data.scrollOffset = top
        }
    }

    /**
     * Zero or a negative value counts as finished: the day text and divider are hidden and the
     * time text shows the "end" string. Otherwise the whole days and the remainder are split. For
     * example, 90_000_000 ms gives "1Day", and the remaining 3_600_000 ms is formatted by
     * `formatCountdown`.
     */
    fun updateRemainTime(remainTime: Long, dayText: TextView?, timeText: TextView?, divider: View?) {
        if (remainTime <= 0L) {
            dayText?.setVisible(false)
            divider?.setVisible(false)
            timeText?.text = StringsHelper.getString("end")
        } else {
            dayText?.let {
                it.setVisible(true)
                it.text = (remainTime / ONE_DAY).toString() + "Day"
            }
            divider?.setVisible(true)
            timeText?.text = (remainTime % ONE_DAY).formatCountdown()
        }
    }

    /**
     * Gives the same split as `updateRemainTime`, but as one string for Compose. For example,
     * 90_000_000 gives "1Day | " followed by the formatted 3_600_000 ms.
     */
    fun formatRemainTime(remainTime: Long): String {
        if (remainTime <= 0L) {
            return StringsHelper.getString("end")
        }
        return "${remainTime / ONE_DAY}Day | ${(remainTime % ONE_DAY).formatCountdown()}"
    }

    /**
     * Shows the countdown of the bound rank page until the next page replaces it.
     */
    suspend fun updateRankList(rankPageData: AgencyRankVM.RankPageData, scope: CoroutineScope) =
        with(AgencyRankDelegateUpdateRankList2(rankPageData, this)) { this@AgencyRankDelegate.invoke(scope) }

    /**
     * Both pull gestures are left without work: pull-to-refresh does nothing and load-more always
     * returns false.
     */
    override fun onBGARefreshLayoutBeginRefreshing(layout: BGARefreshLayout?) {}

    override fun onBGARefreshLayoutBeginLoadingMore(layout: BGARefreshLayout?): Boolean {
        return false
    }

    /**
     * Shows the current-level card on top and a card with the next-level hint, the countdown and
     * one progress bar per item, overlapped below it at a 115dp top offset. It recomposes whenever
     * the selected week, the progress items, the countdown tick or the rank data changes.
     */
    @Composable
    fun PremiumView(viewModel: AgencyRankVM) {
        Box(modifier = Modifier.padding(vertical = 15.dp).fillMaxWidth().wrapContentHeight()) {
            val selectedWeek by viewModel.currentPage.collectAsState()
            val progressItems by progressBarItems.collectAsState()
            // The countdown value only decides whether the time row has text, and each emission
            // forces a recomposition. The shown time itself is recomputed from the
            // elapsed-realtime clock.
            val countdown by viewModel.tickFlow.collectAsState(initial = 0L)
            // Before the first emission this is null, so the level name shows "--" and the icon
            // and dates are empty.
            val rankData by RankDataFlow(viewModel.weekLevelFlow, this@AgencyRankDelegate).collectAsState(initial = null)
            Box(modifier = Modifier.padding(horizontal = 15.dp)) {
                Image(
                    painter = painterResource(com.fensara.live.R.drawable.icon_agency_top_bg_1),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 15.dp).fillMaxWidth().height(115.dp),
                    contentScale = ContentScale.FillBounds
                )
                Row {
                    Column(modifier = Modifier.padding(start = 15.dp, top = 40.dp, end = 15.dp).weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = rankData?.curLevelName ?: "--",
                                color = Color(0xFFFAB400),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Image(
                                painter = painterResource(com.fensara.live.R.drawable.icon_agency_rank_question_mark),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(15.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // 等级数据请求成功时弹出等级说明
                                        val response = rankVM.levelListFlow.replayCache.firstOrNull()
                                        // The dialog opens only when the latest cached level
                                        // response succeeded and carries a level list. Otherwise
                                        // the tap is ignored.
                                        response?.takeIf { it.isSuccess() && it.data?.levelList != null }?.let {
                                            val levelResp = it.data!!
                                            // The list is sorted by rank from highest to lowest
                                            // before the dialog gets it.
                                            val list = levelResp.levelList!!.sortedByDescending { level -> level.rank }
                                            AgencyRankLevelInstructionsDialog(list, levelResp.ruleTips)
                                                .show(getHostActivity().supportFragmentManager, "")
                                        }
                                    }
                            )
                        }
                        // The line with the date range for the week appears only when the selected
                        // week is 0.
                        if (selectedWeek == 0) {
                            Spacer(modifier = Modifier.height(15.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "${StringsHelper.getString("anchor_task_mid_east_btn_last_week")}(${rankData?.startDate ?: ""} - ${rankData?.endDate ?: ""})",
                                    color = Color(0xFF9D8667),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                    AsyncImage(
                        model = rankData?.curLevelIcon,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 5.dp).size(100.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            Box(modifier = Modifier.padding(start = 5.dp, top = 115.dp, end = 5.dp)) {
                Image(
                    painter = painterResource(com.fensara.live.R.drawable.icon_agency_top_bg_2),
                    contentDescription = "",
                    modifier = Modifier.matchParentSize().heightIn(min = 139.dp),
                    contentScale = ContentScale.FillBounds
                )
                Column(modifier = Modifier.padding(start = 25.dp, top = 24.dp, end = 10.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The short name comes from the cached level list entry whose `levelName`
                        // equals the next level's name. It falls back to an empty string when
                        // there is no next level or no entry matches.
                        val nextLevelName = rankData?.nextLevelName
                        val briefLevelName = if (nextLevelName != null) {
                            rankVM.levelListFlow.replayCache[0].data?.levelList
                                ?.firstOrNull { it.levelName == nextLevelName }?.briefLevelName ?: ""
                        } else {
                            ""
                        }
                        Text(
                            text = StringsHelper.getString("last_week_agency_level").format(briefLevelName),
                            modifier = Modifier.padding(end = 10.dp).weight(1f),
                            color = Color(0xFFDAC99D),
                            fontSize = 12.sp
                        )
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                                    append(StringsHelper.getString("details"))
                                }
                            },
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Opens the help page only when the URL manager returns a URL.
                                // Otherwise the tap does nothing.
                                H5UrlManager.buildAgentUrl("agentHost", "man")?.openUrl(getHostActivity())
                            },
                            color = Color(0xFFDAC99D),
                            fontSize = 12.sp
                        )
                        Image(
                            painter = painterResource(com.fensara.live.R.drawable.icon_agency_right),
                            contentDescription = "",
                            modifier = Modifier.size(10.dp)
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(com.fensara.live.R.drawable.icon_agency_rank_time),
                            contentDescription = "",
                            modifier = Modifier.padding(end = 4.dp).size(15.dp)
                        )
                        // A negative countdown value clears the text. Otherwise the time left is
                        // the stored end instant minus the current elapsed realtime, floored at 0.
                        // When no rank data exists the end is 0, so the row shows the "end"
                        // string.
                        val timeText = if (countdown >= 0L) {
                            val remainEnd = rankData?.remainElapsedRealtime ?: 0L
                            formatRemainTime((remainEnd - SystemClock.elapsedRealtime()).coerceAtLeast(0L))
                        } else {
                            ""
                        }
                        Text(
                            text = timeText,
                            color = Color(0xFF9D8667),
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(7.dp))
                    val density = LocalDensity.current
                    // Pixel sizes are converted from the current density once per composition and
                    // passed as `remember` keys, so the draw lambda is rebuilt when the density or
                    // the item changes.
                    val barCornerRadius = with(density) { 5.dp.toPx() }
                    val barStrokeWidth = with(density) { 1.5.dp.toPx() }
                    val barMinWidth = with(density) { 7.dp.toPx() }
                    for (data in progressItems) {
                        Text(
                            text = data.title,
                            modifier = Modifier.padding(top = 6.dp, bottom = 5.dp),
                            color = Color(0xFF9D8667),
                            fontSize = 11.sp
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            val drawBar = remember<DrawScope.() -> Unit>(barCornerRadius, barStrokeWidth, data, barMinWidth) {
                                {
                                    val total = data.target.toFloat()
                                    // The fill fraction is progress over target, clamped to 0..1.
                                    // With a zero or negative target there is no fill. For
                                    // example, progress 50 of target 200 fills 25% of the width,
                                    // and 300 of 200 fills it fully.
                                    val fraction = if (total > 0f) (data.current.toFloat() / total).coerceIn(0f, 1f) else 0f
                                    // The outline is always drawn across the full box at 1.5dp, so
                                    // an empty bar still shows its track.
                                    drawRoundRect(
                                        color = Color(0x33FFFFFF),
                                        cornerRadius = CornerRadius(barCornerRadius),
                                        style = Stroke(width = barStrokeWidth)
                                    )
                                    if (fraction > 0f) {
                                        // Any fill is at least 7dp wide so that small progress
                                        // still shows. For example, 1% of a 300px bar gives 3px,
                                        // which is raised to the 7dp minimum.
                                        drawRoundRect(
                                            color = Color(0xFFFAB400),
                                            size = Size(maxOf(size.width * fraction, barMinWidth), size.height),
                                            cornerRadius = CornerRadius(barCornerRadius)
                                        )
                                    }
                                }
                            }
                            Box(modifier = Modifier.weight(1f).height(10.dp).drawBehind(drawBar))
                            Text(
                                text = "(${data.currentText}/${data.targetText})",
                                modifier = Modifier.padding(start = 10.dp).width(90.dp),
                                color = Color(0xFF9D8667),
                                fontSize = 11.sp,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(25.dp))
                }
            }
        }
    }

    companion object {
        /**
         * Milliseconds in one day, used to split the time left into whole days and a remainder.
         */
        private const val ONE_DAY = 86_400_000L
    }

    /**
     * Draws the rounded, striped backgrounds behind ranking rows from position 3 on and gives
     * those rows their side and bottom spacing. The first three positions are left as they are.
     */
    inner class RankItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * The two drawables are built on the first draw that needs them and reused for every row
         * of that parity.
         */
        private val oddDrawable: Drawable by lazy {
            createItemBg(intArrayOf(0x66FFE3A4, 0x1AFFE3A4), intArrayOf(0x33FFD67A, 0x0AFFD67A))
        }
        private val evenDrawable: Drawable by lazy {
            createItemBg(intArrayOf(0x33FFFFFF, 0x0DFFFFFF), intArrayOf(0x1AFFFFFF, 0x05FFFFFF))
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val rect = Rect()
            // One `Rect` is reused for all children, and each drawable is drawn at the bounds of
            // the child's current layout. If a child has no adapter position yet, the whole pass
            // ends at that child.
            for (view in parent.children) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                if (position < 3) {
                    continue
                }
                when (parent.getChildViewHolder(view).itemViewType) {
                    // 这些类型的条目不绘制背景
                    4096, 4097, 4098 -> continue
                    else -> {
                        rect.set(view.left, view.top, view.right, view.bottom)
                        // Odd adapter positions use the first colour set and even positions the
                        // second, so position 3 gets the first and position 4 the second.
                        val drawable = if (position % 2 == 1) oddDrawable else evenDrawable
                        drawable.bounds = rect
                        drawable.draw(c)
                    }
                }
            }
        }

        /**
         * 构建圆角背景
         */
        fun createItemBg(strokeColors: IntArray, gradientColor: IntArray): Drawable {
            // The radius and stroke are in pixels. With an 8dp radius and a 2dp stroke, the ring's
            // inner corners have a radius of 6dp.
            val radius = 8.dp2px()
            val stroke = 2.dp2px()

            val stroke8 = FloatArray(8) { radius }
            val stroke4 = FloatArray(8) { radius - stroke }
            // The outer radii are 8dp and the inset is 2dp on every side, so the shape is only a
            // 2dp ring and the background layer shows through the middle.
            val strokeDrawable = ShapeDrawable(
                RoundRectShape(
                    stroke8, RectF(
                        stroke,
                        stroke,
                        stroke,
                        stroke
                    ), stroke4
                )
            ).also {
                // The shader is created for each new size and runs horizontally from the left edge
                // to the full width, so the ring's colour changes from left to right.
                it.shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        return LinearGradient(
                            0f,
                            0f,
                            width.toFloat(),
                            0f,
                            strokeColors,
                            null,
                            Shader.TileMode.CLAMP
                        )
                    }
                }
            }
            // The fill runs left to right, and the colour array is reversed for right-to-left
            // layouts so the stronger end stays at the start side.
            val background = GradientDrawable().also { gd ->
                gd.colors = if (LiveContextWrapper.arabicEnabled) gradientColor.reversedArray() else gradientColor
                gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gd.cornerRadius = radius
            }
            // The background is the first layer, so the gradient ring is drawn over it.
            return LayerDrawable(arrayOf(background, strokeDrawable))
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter!!.itemCount
            // Only rows from position 3 on get spacing. The first-row items keep zero offsets.
            if (position >= 3) {
                val startSpace = 14.dp2px().toInt()
                val endSpace = 8.dp2px().toInt()
                val rtl = LiveContextWrapper.arabicEnabled
                // 14dp goes on the start side and 8dp on the end side, with the two swapped for
                // right-to-left layouts.
                outRect.left = if (rtl) endSpace else startSpace
                outRect.right = if (!rtl) endSpace else startSpace
                // Every row except the last gets a 10dp bottom gap, so nothing extra appears after
                // the final row.
                if (position != itemCount - 1) {
                    outRect.bottom = 10.dp2px().toInt()
                }
            }
        }
    }

    /**
     * Holds the selected week flag and level of the tabs, plus the level-tab scroll position.
     * `scrollIndex` stays null until `saveScrollState` first records a position.
     */
    data class TabsRecord(
        var thisWeek: Boolean,
        var agencyLevel: AgencyLevel? = null,
        var scrollOffset: Int = 0,
        var scrollIndex: Int? = null
    )
}
