/*
 * Builds the Compose screens for a user task list. A category header with an optional countdown
 * sits above a white card, and the card lists subcategory titles and task rows. Each task row is
 * drawn in one of three layouts, chosen by its displaySize. All three layouts share the same
 * three-state action button, which is driven by rewardedFlow and progress.finished, and they pass
 * clicks to the caller's event callback. TaskStateView counts down once per second and calls
 * expiresEvent when the time runs out. TaskTabView ties a tab row and a pager together through a
 * shared PagerState.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.utils.millisToHourMinuteSecond
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabRowView
import com.fensara.live.widget.compose_ui.viewPager
import kotlinx.coroutines.delay

/**
 * Prints one reward as a prefix, the count and an optional unit. For example, a DIAMOND reward
 * with count 100 and unitType "amount" shows "+100", and a reward of any unlisted type with count
 * 3 and unitType "day" shows "x3D".
 */
@Composable
fun RewardView(reward: Reward, fontSize: TextUnit, textColor: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Five reward types (DIAMOND, GAME_DIAMOND, GIFT, RAFFLE_TICKET and CREDIT) get "+". Every
        // other type, including an unknown one, gets "x". The match is on the type value of each
        // RewardType entry, compared with reward.type.
        val prefix = when (reward.type) {
            RewardType.DIAMOND.type,
            RewardType.GAME_DIAMOND.type,
            RewardType.GIFT.type,
            RewardType.RAFFLE_TICKET.type,
            RewardType.CREDIT.type,
                -> "+"
            else -> "x"
        }
        // Only unitType "day" adds a suffix. "amount", null and any other value add nothing.
        val unit = when {
            reward.unitType == "amount" -> ""
            reward.unitType == "day" -> "D"
            else -> ""
        }
        Text("$prefix${reward.count}$unit", color = textColor, fontSize = fontSize)
    }
}

/**
 * Full task row with an icon, a title, a progress line, a progress bar and an action button that
 * also lists the rewards. TaskSubContentView uses it for SMALL items and for any displaySize it
 * does not recognise.
 */
@Composable
fun TaskSmallItemView(
    itemData: TaskList,
    event: (TaskList) -> Unit,
    modifier: Modifier = Modifier,
    bgColor: Brush = Brush.linearGradient(listOf(Color(0xFFEBFCFF), Color(0xFFFEF7ED)))
) {
    // Collecting the flow as state makes the button switch to "Collected" as soon as rewardedFlow
    // emits true, without rebuilding the list.
    val isRewarded by itemData.rewardedFlow.collectAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(bgColor, shape = RoundedCornerShape(18.dp))
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 图标区域
        if (itemData.icon == "R.drawable.icon_pk_task_info_item") {
            Image(
                painter = painterResource(id = R.drawable.icon_pk_task_info_item),
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
        } else {
            AsyncImage(
                model = itemData.icon,
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
        }

        // The icon keeps its fixed 36dp width, and the text column after it takes the remaining
        // width through weight(1f).
        Spacer(modifier = Modifier.width(6.dp))

        // 内容区域
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            Text(
                text = itemData.title ?: "--",
                color = colorResource(id = com.mingu.live.R.color.color_333333),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(2.dp))

            // 进度文本
            val progress = itemData.progress
            // This stays null for progress types that have no icon. It is assigned inside the
            // buildAnnotatedString lambda below, and that lambda runs at once, before Text reads
            // the map.
            var inlineContent: Map<String, InlineTextContent>? = null
            // Builds "(current/target)" with the current value in orange. For example, with
            // current 3 and target 5, type "number" gives "(3/5)", "h" gives "(3h/5h)", "min"
            // gives "(3mins/5mins)", and "game_diamond" gives "(3/", then the icon, then "5)".
            val progressText = buildAnnotatedString {
                withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                    append("(")
                }
                withStyle(style = SpanStyle(color = Color(0xFFFF833B), fontSize = 12.sp)) {
                    // A missing current value prints as 0, so the opening part always shows a
                    // number.
                    append((progress?.current ?: 0L).toString())
                }
                when (progress?.type) {
                    "number" -> {
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/" + (progress?.target ?: 0L) + ")")
                        }
                    }

                    "game_diamond" -> {
                        // The map key has to match the id passed to appendInlineContent. That
                        // match is how Text finds the composable to draw in the 14sp placeholder.
                        inlineContent = mapOf(
                            "icon_game_diamond" to InlineTextContent(
                                Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_game_diamond),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp)
                                )
                            }
                        )
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/")
                        }
                        // Inserts the placeholder that Text fills with the icon from the
                        // inlineContent map above.
                        appendInlineContent("icon_game_diamond")
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append((progress?.target ?: 0L).toString() + ")")
                        }
                    }

                    "h", "day" -> {
                        // Time-based types repeat the unit after both numbers, so "h" with 2 of 8
                        // reads "(2h/8h)".
                        withStyle(style = SpanStyle(color = Color(0xFFFF833B), fontSize = 12.sp)) {
                            append(progress?.type)
                        }
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/" + (progress?.target ?: 0L) + progress?.type + ")")
                        }
                    }

                    "min" -> {
                        // "min" is pluralised by adding "s" to the unit, giving "mins" on both
                        // sides of the slash.
                        withStyle(style = SpanStyle(color = Color(0xFFFF833B), fontSize = 12.sp)) {
                            append(progress?.type + "s")
                        }
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/" + (progress?.target ?: 0L) + progress?.type + "s)")
                        }
                    }

                    "charm" -> {
                        inlineContent = mapOf(
                            "ic_charming_value" to InlineTextContent(
                                Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_charming_value),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp)
                                )
                            }
                        )
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/")
                        }
                        appendInlineContent("ic_charming_value")
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append((progress?.target ?: 0L).toString() + ")")
                        }
                    }

                    "game_normal_diamond" -> {
                        // Two icons are registered here because the target is shown as a live
                        // diamond, then a plus sign, then a game diamond, ahead of the number.
                        inlineContent = mapOf(
                            "ic_live_diamonds" to InlineTextContent(
                                Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.metulive_ic_live_diamonds),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp)
                                )
                            },
                            "icon_game_diamond" to InlineTextContent(
                                Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_game_diamond),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp)
                                )
                            }
                        )
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/")
                        }
                        // The order of these appends sets the reading order "/", diamond icon,
                        // "+", game-diamond icon, target and ")".
                        appendInlineContent("ic_live_diamonds")
                        withStyle(style = SpanStyle(color = Color(0xFFFF833B), fontSize = 12.sp)) {
                            append("+")
                        }
                        appendInlineContent("icon_game_diamond")
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append((progress?.target ?: 0L).toString() + ")")
                        }
                    }

                    "normal_diamond" -> {
                        inlineContent = mapOf(
                            "ic_live_diamonds" to InlineTextContent(
                                Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.metulive_ic_live_diamonds),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp)
                                )
                            }
                        )
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/")
                        }
                        appendInlineContent("ic_live_diamonds")
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append((progress?.target ?: 0L).toString() + ")")
                        }
                    }

                    else -> {
                        // Unknown types and a null progress.type fall back to the plain "/target)"
                        // form, the same as "number".
                        withStyle(style = SpanStyle(color = Color(0xFF8A8F99), fontSize = 12.sp)) {
                            append("/" + (progress?.target ?: 0L) + ")")
                        }
                    }
                }
            }
            // Passing an empty map when no icon was registered keeps Text's inlineContent argument
            // non-null.
            Text(
                text = progressText,
                inlineContent = inlineContent ?: emptyMap()
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 绘制任务进度条
            if (progress != null && progress.target != null && progress.current != null) {
                // The bar is drawn only when progress, target and current are all present, so the
                // !! reads inside the draw block cannot meet null.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .drawWithContent {
                            // The translucent track covers the full 4dp box before the filled part
                            // is drawn over it.
                            drawRoundRect(
                                color = Color(0x14000000),
                                cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                            )
                            // A zero target would mean dividing by zero. In that case the fill is
                            // all or nothing, based on progress.finished: full when it is true,
                            // empty when it is false or null.
                            val fillFraction = if (progress.target == 0L) {
                                if (progress.finished == true) 1f else 0f
                            } else {
                                // The fraction current/target sets the fill width. For example,
                                // 3/4 gives 0.75 of the width. A value above 1 is cut off at the
                                // box edge by the clip.
                                progress.current!!.toFloat() / progress.target!!.toFloat()
                            }
                            // The fill is 8dp tall, but the clip on the 4dp box trims it to the
                            // track height and shape.
                            drawRoundRect(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFFFF7964), Color(0xFFFF76CE))
                                ),
                                size = Size(
                                    width = size.width * fillFraction,
                                    height = 8.dp.toPx()
                                ),
                                cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                            )
                        }
                )
            }
        }

        Spacer(modifier = Modifier.width(19.dp))

        // 按钮
        val buttonData = when {
            // Order matters here. Rewarded wins over finished, so a task that is both finished and
            // rewarded shows "Collected". A task that is neither shows "Go >".
            isRewarded == true -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFE6E7EB), Color(0xFFE6E7EE)),
                text = "Collected",
                textColor = Color(0xFF8A8F99)
            )

            itemData.progress?.finished == true -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFFDE97B), Color(0xFFFEB34D)),
                text = "Collect",
                textColor = Color(0xFF333333)
            )

            else -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFFF56D3), Color(0xFFFF465D)),
                text = "Go >",
                textColor = Color.White
            )
        }

        // The button is at least 86dp wide and exactly 44dp tall. Its gradient background comes
        // from the chosen state, so the same Column serves all three states.
        Column(
            modifier = Modifier
                .height(44.dp)
                .widthIn(min = 86.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = buttonData.stateBgColors
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 6.dp)
                .composed {
                    // 无水波纹点击
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { event(itemData) }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = buttonData.text,
                color = buttonData.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            // With no rewards, the button holds only its label. The spacer and the reward row
            // below are skipped.
            if (itemData.rewardList.isNullOrEmpty()) return@Column

            Spacer(modifier = Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each reward adds a 16dp icon, a 2dp gap and its RewardView text, all side by
                // side inside the button.
                itemData.rewardList?.forEach { reward ->
                    // icon
                    if (reward.icon == "R.drawable.metulive_ic_popup_userinfo_charm") {
                        // This exact literal string picks the bundled charm drawable. Any other
                        // icon value is loaded by AsyncImage.
                        Image(
                            painter = painterResource(R.drawable.metulive_ic_popup_userinfo_charm),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        AsyncImage(
                            model = reward.icon,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.Crop // 裁剪以填充指定尺寸
                        )
                    }
                    Spacer(
                        modifier = Modifier.width(2.dp)
                    )
                    // 奖励文本
                    RewardView(
                        reward,
                        fontSize = 10.sp,
                        textColor = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Subcategory heading. The title has a 6dp highlight bar under its lower edge, and a countdown
 * appears on the right when end is positive.
 */
@Composable
fun SubTaskTitleView(
    title: String,
    end: Long?,
    expiresEvent: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(end = 12.dp, bottom = 8.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // SubcomposeLayout is used because the highlight's width has to come from the title's
        // measured width, and that width is not known until the title has been measured.
        Box(contentAlignment = Alignment.CenterStart) {
            // 先测量标题，再按标题尺寸测量装饰层并叠放在标题下方
            SubcomposeLayout { constraints ->
                val titlePlaceable = subcompose(1) {
                    // Slot id 1 composes and measures the title first, under the incoming
                    // constraints.
                    Text(
                        text = title,
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 12.sp
                    )
                }[0].measure(constraints)
                // Slot id 2 is composed after the title has been measured, so it can read
                // titlePlaceable.width. The pixel width is turned into dp through LocalDensity, so
                // that the bar matches the title exactly.
                val decorationPlaceable = subcompose(2) {
                    Box(
                        modifier = Modifier
                            .width(with(LocalDensity.current) { titlePlaceable.width.toDp() })
                            .height(6.dp)
                            .background(Color(0x66FF4290))
                    )
                }[0].measure(constraints)
                // The layout takes the title's size, so the highlight never makes the heading
                // bigger.
                layout(titlePlaceable.width, titlePlaceable.height) {
                    // The highlight's bottom lines up with the title's bottom. For example, with a
                    // 40px-tall title and an 18px highlight, the highlight is placed at y = 22.
                    decorationPlaceable.placeRelative(0, titlePlaceable.height - decorationPlaceable.height)
                    // The title is placed after the highlight, so it draws on top of the bar.
                    titlePlaceable.placeRelative(0, 0)
                }
            }
        }
        // A null, zero or negative end hides the countdown.
        if (end != null && end > 0) {
            TaskStateView(
                end = end,
                modifier = Modifier,
                expiresEvent = expiresEvent
            )
        }
    }
}

/**
 * Compact task row with a title, a horizontally scrolling list of reward texts and the same
 * three-state button. It has no icon and no progress bar, and TaskSubContentView uses it for
 * NORMAL items.
 */
@Composable
fun TaskNormalItemView(
    itemData: TaskList,
    event: (TaskList) -> Unit,
    modifier: Modifier = Modifier
) {
    val isRewarded by itemData.rewardedFlow.collectAsState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFEBFCFF),
                        Color(0xFFFEF7ED)
                    )
                ),
                shape = RoundedCornerShape(18.dp)
            )
            .padding(horizontal = 10.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes all the width the button leaves, through weight(1f).
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            // 标题
            itemData.title?.let {
                // A null title is left out entirely here, not replaced with "--" as in the other
                // rows.
                Text(
                    text = it,
                    color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontSize = 12.sp
                )
            }

            Spacer(
                modifier = Modifier.height(6.dp)
            )

            // 奖励列表
            LazyRow {
                // Each reward becomes its own LazyRow item. A null rewardList gives an empty row.
                itemData.rewardList?.forEach { reward ->
                    item {
                        // Rewards are shown as orange 10sp text, with no reward icons in this
                        // layout.
                        RewardView(
                            reward,
                            fontSize = 10.sp,
                            textColor = Color(0xFFFF833B)
                        )
                    }
                }
            }
        }

        // 按钮
        val buttonData = when {
            // The state order is the same as in TaskSmallItemView: rewarded first, then finished,
            // otherwise "Go >".
            isRewarded == true -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFE6E7EB), Color(0xFFE6E7EE)),
                text = "Collected",
                textColor = Color(0xFF8A8F99)
            )

            itemData.progress?.finished == true -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFFDE97B), Color(0xFFFEB34D)),
                text = "Collect",
                textColor = Color(0xFF333333)
            )

            else -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFFF56D3), Color(0xFFFF465D)),
                text = "Go >",
                textColor = Color.White
            )
        }

        // The button has the same size, gradient and ripple-free click as the other rows, but it
        // holds only the label.
        Column(
            modifier = Modifier
                .height(44.dp)
                .widthIn(min = 86.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = buttonData.stateBgColors
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 6.dp)
                .composed {
                    // 无水波纹点击
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { event(itemData) }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = buttonData.text,
                color = buttonData.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}


/**
 * Shows a countdown toward end, read as an epoch time in milliseconds because it is compared with
 * System.currentTimeMillis(). If that time has already passed when the function is first called,
 * it returns at once, and expiresEvent is not fired in that case. styleType 1 selects the dark
 * clock icon and colour, and any other value selects the pink countdown style.
 */
@Composable
fun TaskStateView(
    end: Long,
    modifier: Modifier,
    styleType: Int = 0,
    hideDayIfPossible: Boolean = false,
    expiresEvent: () -> Unit
) {
    // 检查是否已过期
    if (remember { end - System.currentTimeMillis() <= 0 }) return

    // 根据样式类型确定图标和颜色
    val (drawable, countColor) = remember {
        // The icon and colour pair sits inside remember with no keys, so it is worked out on the
        // first composition only.
        if (styleType == 1) {
            Pair(
                R.drawable.icon_clock_black,
                Color(0xFF333333)
            )
        } else {
            Pair(
                R.drawable.icon_user_task_count_down,
                Color(0xFFFF4290)
            )
        }
    }

    // 计算剩余时间状态
    var intervalTime by remember { mutableLongStateOf(end - System.currentTimeMillis()) }

    // intervalTime starts as the time left at first composition and is then reset by the ticking
    // loop below. The early return above means it starts positive, apart from the few milliseconds
    // between the two clock reads.
    if (intervalTime > 0) {
        // This remembered tick counter is the LaunchedEffect key. The State object itself never
        // changes, so the effect is not restarted when its value changes.
        val time = remember { mutableStateOf(0) }
        // 显示倒计时
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(drawable),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))

            // 显示天数（如果允许隐藏且天数为0则隐藏）
            if (!hideDayIfPossible || intervalTime / (60 * 60 * 24 * 1000) > 0) {
                // 86,400,000 milliseconds make one day. The "D" part and its divider are shown
                // unless hideDayIfPossible is true and fewer than one full day is left. For
                // example, 90,061,000 ms shows "1D".
                val days = intervalTime / (60 * 60 * 24 * 1000)
                Text(
                    text = "${days}D",
                    color = countColor,
                    fontSize = 10.sp
                )

                // 天数与时间分隔线
                Box(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .width(1.dp)
                        .height(7.dp)
                        .background(countColor.copy(alpha = 0.4f))
                )
            }

            // 格式化剩余时间
            val milliseconds = intervalTime % (1000 * 60 * 60 * 24)
            // Only the part below one day goes to millisToHourMinuteSecond. For example,
            // 90,061,000 ms leaves 3,661,000 ms, which is one hour, one minute and one second.
            val (hours, minutes, seconds) = millisToHourMinuteSecond(milliseconds)

            Text(
                text = "${hours}:${minutes}:${seconds}",
                color = countColor,
                fontSize = 10.sp
            )

            // 每秒更新一次时间
            LaunchedEffect(time) {
                // Once a second, the loop recomputes intervalTime from the wall clock instead of
                // subtracting 1000. This keeps the display accurate even if a tick is late.
                // Writing the state triggers recomposition.
                while (true) {
                    delay(1000)
                    time.value += 1
                    // When this value reaches zero or below, recomposition takes the else branch.
                    // The Row and this effect then leave composition, which cancels the loop, and
                    // expiresEvent is called from that composition.
                    intervalTime = end - System.currentTimeMillis()
                }
            }
        }
    } else {
        // 已过期，触发过期事件
        expiresEvent()
    }
}


/**
 * @description: 不带进度条的任务组件
 */
@Composable
fun TaskNoneItemView(
    itemData: TaskList,
    event: (TaskList) -> Unit,
    modifier: Modifier = Modifier
) {
    // Task row without a progress bar. It shows a remote icon, a title, an optional description
    // and the three-state button with its reward list.
    val isRewarded by itemData.rewardedFlow.collectAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFEBFCFF),
                        Color(0xFFFEF7ED)
                    )
                ),
                shape = RoundedCornerShape(18.dp)
            )
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the small row, the icon here is always loaded through AsyncImage, with no check
        // for a bundled drawable.
        AsyncImage(
            model = itemData.icon,
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )

        Spacer(modifier = Modifier.width(6.dp))

        // The description is shown only when it is neither null nor empty, so a row with no
        // description shows just the title, centred vertically.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            // 标题文本
            Text(
                text = itemData.title ?: "--",
                color = colorResource(id = com.mingu.live.R.color.color_333333),
                fontSize = 12.sp
            )

            // 描述文本（如果有）
            if (!itemData.description.isNullOrEmpty()) {
                Text(
                    text = itemData.description ?: "",
                    color = Color(0xFF8A8F99),
                    fontSize = 12.sp
                )
            }
        }

        Spacer(modifier = Modifier.width(19.dp))

        // 按钮
        val buttonData = when {
            // The state order is the same as in the other rows: rewarded first, then finished,
            // otherwise "Go >".
            isRewarded == true -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFE6E7EB), Color(0xFFE6E7EE)),
                text = "Collected",
                textColor = Color(0xFF8A8F99)
            )

            itemData.progress?.finished == true -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFFDE97B), Color(0xFFFEB34D)),
                text = "Collect",
                textColor = Color(0xFF333333)
            )

            else -> TaskButtonParameter(
                stateBgColors = listOf(Color(0xFFFF56D3), Color(0xFFFF465D)),
                text = "Go >",
                textColor = Color.White
            )
        }

        // The button has the same size, gradient and ripple-free click as the other rows. Clicks
        // go to event(itemData) in every state.
        Column(
            modifier = Modifier
                .height(44.dp)
                .widthIn(min = 86.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = buttonData.stateBgColors
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 6.dp)
                .composed {
                    // 无水波纹点击
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { event(itemData) }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = buttonData.text,
                color = buttonData.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // With no rewards, the button holds only its label.
            if (itemData.rewardList.isNullOrEmpty()) return@Column

            Spacer(modifier = Modifier.height(2.dp))

            // 奖励列表
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Reward icons here are always loaded through AsyncImage, with no check for a
                // bundled charm drawable.
                itemData.rewardList?.forEach { reward ->
                    // 奖励icon
                    AsyncImage(
                        model = reward.icon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Crop
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // 奖励文本
                    RewardView(
                        reward,
                        fontSize = 10.sp,
                        textColor = Color.White
                    )
                }
            }
        }
    }
}


/**
 * @description: 分类任务详情布局
 */
@Composable
fun TaskSubContentView(
    tabResp: TabResp,
    expiresEvent: () -> Unit,
    event: (TaskList) -> Unit
) {
    // The Box stacks the header and the white card. The card starts 48dp down, while the header's
    // coloured strip runs from 20dp to 64dp. The card is drawn later, so it covers the bottom 16dp
    // of that strip.
    Box {
        // 标题区域
        TaskTitleView(
            iconUrl = tabResp.icon,
            title = tabResp.title ?: "",
            end = tabResp.remainMillis,
            expiresEvent
        )

        Column(
            modifier = Modifier
                .padding(top = 48.dp)
                .fillMaxSize()
                .background(
                    Color.White, RoundedCornerShape(12.dp)
                ).padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp)
        ) {
            // 任务列表
            when {
                // Only a non-null subTabList produces content. When it is null, the card is drawn
                // empty.
                tabResp.subTabList != null -> {
                    // 有子分类列表的情况
                    tabResp.subTabList?.forEach { subtab ->
                        subtab.title?.let { title ->
                            SubTaskTitleView(title, subtab.remainMillis, expiresEvent)
                        }
                        // Each subtab is drawn as its heading (shown only when its title is
                        // non-null) followed by its tasks. The passed-in expiresEvent is shared by
                        // the header and every subtab countdown.
                        subtab.taskList?.forEach { taskList ->
                            when (taskList.displaySize) {
                                // displaySize picks the row layout: SMALL for the full row, NORMAL
                                // for the compact row and NONE for the row without progress.
                                TaskItemType.SMALL.type -> {
                                    TaskSmallItemView(
                                        itemData = taskList,
                                        event = event
                                    )
                                }

                                TaskItemType.NORMAL.type -> {
                                    TaskNormalItemView(
                                        itemData = taskList,
                                        event = event,
                                    )
                                }

                                TaskItemType.NONE.type -> {
                                    TaskNoneItemView(
                                        itemData = taskList,
                                        event = event,
                                    )
                                }

                                else -> {
                                    // Any unrecognised displaySize, including null, falls back to
                                    // the full small row.
                                    TaskSmallItemView(
                                        itemData = taskList,
                                        event = event
                                    )
                                }
                            }

                            // A fixed 6dp gap follows every task, including the last one in each
                            // subtab.
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * @description: 分类标题布局
 */
@Composable
fun TaskTitleView(iconUrl: String, title: String, end: Long?, expiresEvent: () -> Unit) {

    // Layered header. A coloured strip runs from 20dp to 64dp. A 38dp box starting at 14dp holds a
    // plain View and the title. A 76×58dp icon is drawn last, at the top-left, so it sits over
    // both. The countdown is aligned to the top-right.
    Box(modifier = Modifier.fillMaxWidth()) {
        // 卡片背景
        Box(
            modifier = Modifier.padding(top = 20.dp).fillMaxWidth().height(44.dp)
                .background(color = Color(0xFFD4FDEB), shape = RoundedCornerShape(topEnd = 12.dp))
        )

        // wrapContentWidth lets this box grow with the title text. The AndroidView inside then
        // fills the same area through matchParentSize.
        Box(
            modifier = Modifier
                .padding(top = 14.dp)
                .height(38.dp)
                .wrapContentWidth()
        ) {
            AndroidView(
                factory = { context -> View(context) },
                modifier = Modifier.matchParentSize()
            )

            // 标题
            Text(
                text = title,
                modifier = Modifier.padding(start = 80.dp, top = 10.dp, end = 34.dp),
                color = colorResource(id = com.mingu.live.R.color.color_333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // 图标
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(width = 76.dp, height = 58.dp),
            contentScale = ContentScale.Crop,
        )

        // 过期时间
        if (end != null) {
            // A null, zero or negative end hides the header countdown. TaskStateView itself hides
            // once the end time has passed.
            if (end > 0) {
                TaskStateView(
                    end = end,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 28.dp, end = 12.dp),
                    expiresEvent = expiresEvent
                )
            }
        }
    }
}

/**
 * Tab row and pager for the category titles. Both are driven by the same PagerState, so picking a
 * tab and swiping pages stay in step.
 */
@Composable
fun TaskTabView(titleList: List<String>, pagerState: PagerState) {
    // The TabConfig is remembered with no keys, so the pager reads tabConfig.titleList from the
    // list captured on the first composition.
    val tabConfig = remember {
        TabConfig(
            titleList,
            Color(0xFF333333),
            Color(0x82333333),
            Color(0x9779F2),
            Color(0xFF68EBEB),
            16.dp,
            indicatorHeight = 4.dp
        )
    }
    // The last argument is true only when there are more than two titles.
    tabRowView(
        tabConfig,
        pagerState,
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color(0)),
        titleList.size > 2
    )
    // viewPager之间切换
    viewPager(
        tabConfig.titleList, pagerState, Modifier.fillMaxWidth(),
        content = ComposableSingletonsUserTaskActivityKt.emptyPage
    )
}
