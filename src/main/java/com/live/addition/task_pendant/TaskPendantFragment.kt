/*
 * Shows a floating task pendant: a 32dp entry icon that, once the view model supplies a task,
 * slides out a panel with the task title, a formatted progress line and reward icons. onCreateView
 * connects the view model: a ticking seconds flow triggers periodic fetchTaskList calls, and each
 * new taskListFlow value flips loadingFlow after a 3-second pause. ContentView only reads these
 * flows. taskListFlow decides what is drawn, and loadingFlow decides whether the panel is
 * expanded. A tap anywhere on the pendant goes to onClickCallback, which the host assigns.
 */
package com.live.addition.task_pendant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.mingu.live.R
import com.fensara.live.biz.liv.usercenter.user_task.RewardView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 任务悬浮球
 */
class TaskPendantFragment: Fragment() {

    /**数据*/
    private val viewModel: TaskPendantViewModel by lazy { ViewModelProvider(this).get(TaskPendantViewModel::class.java) }

    /**事件监听*/
    var onClickCallback: (() -> Unit)? = null

    /**来源*/
    var sourceTag:String = "live"

    /**
     * sourceTag is read on every fetch rather than copied once. The host should set it before the
     * view is created so that the first request uses it, and later changes apply from the next
     * periodic fetch. Both collectors run in the view lifecycle's scope and are launched before
     * the first fetchTaskList call below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //根据来源查询任务详情
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of a tick that is still running when the next tick
            // arrives. fetchTaskList is also called outside any coroutine below, so it is not a
            // suspend call and each tick only decides whether to fetch.
            viewModel.elapsedSecondsFlow.collectLatest {
                // A fetch runs only on ticks that are exact multiples of the interval. With
                // queryIntervalSeconds = 30, ticks 30, 60 and 90 fetch, while 31 to 59 do nothing.
                // The interval must be nonzero, because a Long remainder by zero throws
                // ArithmeticException.
                if (it % viewModel.queryIntervalSeconds == 0L) {
                    // Passes the current sourceTag, so each periodic query uses the same source as
                    // the first request unless the host changed it.
                    viewModel.fetchTaskList(
                        roomMode = sourceTag
                    )
                }
            }
        }
        //延迟刷新
        viewLifecycleOwner.lifecycleScope.launch {
            // Drives the expand animation: a non-null task means the panel should show, and null
            // means it should collapse.
            viewModel.taskListFlow.collectLatest {
                // visible is true for any non-null task, whether or not that task has rewards.
                val visible = it != null
                // loadingFlow changes only when it disagrees with the new state. Repeated task
                // emissions while already expanded therefore cause no wait and no write.
                if (viewModel.loadingFlow.value != visible) {
                    // Holds the change back for 3 seconds, and a newer taskListFlow value arriving
                    // during the wait cancels this one through collectLatest. Example: a task
                    // arrives at t=0 with loading false, so loading turns true at t=3s and the
                    // panel expands. If the task became null at t=1s instead, the pending write is
                    // dropped and null is compared afresh.
                    delay(3000)
                    // ContentView observes this write, and it is what makes AnimatedVisibility
                    // show or hide the panel.
                    viewModel.loadingFlow.value = visible
                }
            }
        }
        //首次查询任务
        viewModel.fetchTaskList(
            roomMode = sourceTag
        )
        // requireContext needs the fragment to be attached, which holds while onCreateView runs.
        return ComposeView(requireContext()).apply {
            // ContentView keeps collecting the view model flows for as long as this ComposeView
            // stays in a composition.
            setContent {
                ContentView()
            }
        }
    }

    /**
     * Recomposes whenever either flow changes. taskListFlow is read with collectAsState and no
     * initial value, which requires it to be a StateFlow. loadingFlow is given an initial value of
     * false, which is shown until its first value is collected.
     */
    @Composable
    private fun ContentView() {
        /**任务列表状态*/
        val taskList by viewModel.taskListFlow.collectAsState()
        /**加载动画状态*/
        val loading by viewModel.loadingFlow
            .collectAsState(initial = false)
        // The outer box is fixed at 32dp high and its width follows the content. It is as wide as
        // the icon alone when collapsed, and as wide as the panel plus the icons when expanded.
        // clickable sits inside composed because remember must run in a composition. indication =
        // null removes the ripple, and a null onClickCallback makes the tap do nothing.
        Box(
            modifier = Modifier
                .padding(
                    end = 15.dp,
                )
                .wrapContentWidth()
                .height(32.dp)
                .composed {
                    //无水波纹点击
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClickCallback?.invoke() }
                }
        ) {
            // A null task shows only the entry icon in the else branch. Any non-null task builds
            // the row, even one with no rewards.
            if (taskList != null) {
                // The animated panel comes first and the 32dp images follow, so the panel opens to
                // the left of them.
                Row(verticalAlignment = Alignment.CenterVertically) {//展开
                    // The panel is shown only once loadingFlow is true, which onCreateView delays
                    // by 3 seconds after a task arrives. It fades in while its width grows over
                    // 500 ms. Only an enter transition is given, so hiding uses
                    // AnimatedVisibility's default exit.
                    AnimatedVisibility(
                        visible = loading,
                        enter = fadeIn() + expandHorizontally(tween(500))
                    ) {
                        // A Box stacks its children at the top start, so the title and the
                        // progress line would overlap unless the progress Text's top padding
                        // pushed it down. Border and background share the 6dp corner shape. The
                        // inner 35dp start padding keeps the text that far in from the panel's
                        // left edge.
                        Box(
                            modifier = Modifier
                                .padding(
                                    start = 5.dp,
                                    top = 1.dp,
                                    bottom = 1.dp,
                                )
                                .wrapContentWidth()
                                .fillMaxHeight()
                                .border(
                                    width = 1.dp,
                                    color = Color.White.copy(alpha = 0.3f),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .background(
                                    color = Color.Black.copy(alpha = 0.5f),
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(
                                    start = 35.dp,
                                    end = 8.dp,
                                    top = 1.dp,
                                    bottom = 1.dp,
                                ),
                        ) {
                            // taskList is a delegated state property and cannot be smart-cast, so
                            // it is unwrapped again here even though the outer check already found
                            // it non-null.
                            taskList?.let { task ->
                                //任务标题
                                Text(
                                    text = task.title ?: "--",
                                    fontSize = 10.sp,
                                    color = Color.White
                                )
                                //进度显示
                                var inlineContentMap: Map<String, InlineTextContent>? = null
                                // Builds the bracketed progress text from styled spans. The
                                // builder runs synchronously, so any inlineContentMap assigned
                                // inside it is set before the Text below reads it. Current values
                                // and unit suffixes use the 0xFFFF833B style, while brackets,
                                // slashes and targets use the 0xFF8A8F99 style.
                                val annotatedString = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF8A8F99),
                                            fontSize = 10.sp
                                        )
                                    ) {
                                        // The opening bracket is always written, whatever the
                                        // progress type.
                                        append("(")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFFFF833B),
                                            fontSize = 10.sp
                                        )
                                    ) {
                                        // A missing progress object or current value shows as 0.
                                        append(
                                            "${
                                                task.progress?.current
                                                    ?: 0L
                                            }"
                                        )
                                    }
                                    // The progress type chooses the target's format. With current
                                    // 3 and target 10: number and unknown types give (3/10), h
                                    // gives (3h/10h), and min gives (3mins/10mins). The icon types
                                    // give (3/icon 10).
                                    when (task.progress?.type) {
                                        //数量
                                        "number" -> {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                // The target and the closing bracket share one span.
                                                append("/${task.progress?.target})")
                                            }
                                        }
                                        //小时、天
                                        "h", "day" -> {
                                            // h and day share one branch because both render the
                                            // type string itself as the unit.
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFFFF833B),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                // Appends the unit right after the current value, so
                                                // the line reads like 3h or 3day.
                                                append(task.progress?.type)
                                            }
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                // Repeats the unit after the target before closing
                                                // the bracket.
                                                append("/${task.progress?.target}${task.progress?.type})")
                                            }
                                        }
                                        //分钟
                                        "min" -> {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFFFF833B),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                // Adds an s to the min unit, for both the current
                                                // value and the target.
                                                append("${task.progress?.type}s")
                                            }
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("/${task.progress?.target}${task.progress?.type}s)")
                                            }
                                        }
                                        //钻石
                                        "game_diamond" -> {
                                            // 创建内联内容（图片）
                                            val icon = Placeholder(
                                                width = 10.sp,
                                                height = 10.sp,
                                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                            )
                                            // Assigning the map switches the progress Text to the
                                            // smaller top padding and supplies its inline content.
                                            // The key must equal the id passed to
                                            // appendInlineContent below.
                                            inlineContentMap = mapOf(
                                                "icon_game_diamond" to InlineTextContent(icon) {
                                                    // The image is given a 12dp size inside a
                                                    // placeholder reserved as a 10sp square in the text.
                                                    Image(
                                                        painter = painterResource(id = R.drawable.icon_game_diamond),
                                                        contentDescription = "Game Coin",
                                                        modifier = Modifier.size(12.dp)
                                                    )
                                                }
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("/")
                                            }
                                            // Inserts the placeholder between the slash and the
                                            // target, so the icon sits directly before the target
                                            // number.
                                            appendInlineContent(
                                                id = "icon_game_diamond"
                                            )
                                            // The target follows the icon and closes the bracket.
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("${task.progress?.target})")
                                            }
                                        }
                                        //魅力值
                                        "charm" -> {
                                            // 创建内联内容（图片）
                                            val icon = Placeholder(
                                                width = 10.sp,
                                                height = 10.sp,
                                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                            )
                                            // Same layout as the game_diamond case, keyed
                                            // ic_charming_value and drawing the charm drawable.
                                            inlineContentMap = mapOf(
                                                "ic_charming_value" to InlineTextContent(icon) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.icon_charm_tag),
                                                        contentDescription = "Charming Value",
                                                        modifier = Modifier.size(12.dp)
                                                    )
                                                }
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("/")
                                            }
                                            // The id matches the ic_charming_value key set above.
                                            appendInlineContent(
                                                id = "ic_charming_value"
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("${task.progress?.target})")
                                            }
                                        }
                                        //普通钻石
                                        "normal_diamond" -> {
                                            // 创建内联内容（图片）
                                            val icon = Placeholder(
                                                width = 10.sp,
                                                height = 10.sp,
                                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                            )
                                            // Same layout again, keyed ic_live_diamonds and
                                            // drawing the task diamond drawable.
                                            inlineContentMap = mapOf(
                                                "ic_live_diamonds" to InlineTextContent(icon) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.icon_task_diamond),
                                                        contentDescription = "Live Diamonds",
                                                        modifier = Modifier.size(12.dp)
                                                    )
                                                }
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("/")
                                            }
                                            // The id matches the ic_live_diamonds key set above.
                                            appendInlineContent(
                                                id = "ic_live_diamonds"
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("${task.progress?.target})")
                                            }
                                        }
                                        //钻石
                                        "game_normal_diamond" -> {
                                            // 创建内联内容（图片）
                                            val icon1 = Placeholder(
                                                width = 10.sp,
                                                height = 10.sp,
                                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                            )
                                            // Two placeholders are needed because two separate
                                            // icons go into the same line, one for each key in the
                                            // map below.
                                            val icon2 = Placeholder(
                                                width = 10.sp,
                                                height = 10.sp,
                                                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                            )
                                            // Each key here must match one of the two
                                            // appendInlineContent ids used in this branch.
                                            inlineContentMap = mapOf(
                                                "ic_live_diamonds" to InlineTextContent(icon1) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.icon_task_diamond),
                                                        contentDescription = "Live Diamonds",
                                                        modifier = Modifier.size(12.dp)
                                                    )
                                                },
                                                "icon_game_diamond" to InlineTextContent(icon2) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.icon_game_diamond),
                                                        contentDescription = "Game Coin",
                                                        modifier = Modifier.size(12.dp)
                                                    )
                                                }
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("/")
                                            }
                                            // The first icon follows the slash, before the plus
                                            // sign.
                                            appendInlineContent(
                                                id = "ic_live_diamonds"
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFFFF833B),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                // The plus sign between the two icons uses the
                                                // current-value style, giving (3/icon+icon 10).
                                                append("+")
                                            }
                                            // The second icon sits right before the target number.
                                            appendInlineContent(
                                                id = "icon_game_diamond"
                                            )
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("${task.progress?.target})")
                                            }
                                        }
                                        //其他
                                        else -> {
                                            // Any other or missing type falls back to the same
                                            // plain current/target form as number.
                                            withStyle(
                                                style = SpanStyle(
                                                    color = Color(0xFF8A8F99),
                                                    fontSize = 10.sp
                                                )
                                            ) {
                                                append("/${task.progress?.target})")
                                            }
                                        }
                                    }
                                }
                                // Uses 13dp top padding for plain text and 9dp when an icon map
                                // was set, which places the progress line under the title inside
                                // the stacking Box. An absent map is passed as an empty map.
                                Text(
                                    text = annotatedString,
                                    modifier = Modifier
                                        .padding(top = if (inlineContentMap == null) 13.dp else 9.dp),
                                    inlineContent = inlineContentMap ?: emptyMap()
                                )
                            }
                        }
                    }
                    //任务内容为空
                    if (taskList?.rewardList.isNullOrEmpty()) {
                        // Reached when the task has a null or empty rewardList. The plain entry
                        // icon then sits beside the panel.
                        Image(
                            painter = painterResource(R.drawable.icon_live_user_task_entry),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {//任务背景
                        // With rewards, a 32dp background image is drawn. It and the reward Column
                        // are both direct children of the Row, so they are placed one after the
                        // other horizontally.
                        Image(
                            painter = painterResource(R.drawable.icon_task_pendant_bg),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            contentScale = ContentScale.Crop
                        )
                        // Centers the reward entries vertically and horizontally in a 32dp box.
                        // Every entry of rewardList is added in order, each as a 20dp icon loaded
                        // from reward.icon followed by its RewardView.
                        Column (
                            modifier = Modifier.size(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            //奖品
                            taskList?.rewardList?.forEach { reward ->
                                AsyncImage(
                                    model = reward.icon,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    contentScale = ContentScale.Crop
                                )
                                // Passes the reward, a 9sp font size and the 0xFFF95678 colour to
                                // RewardView.
                                RewardView(
                                    reward = reward,
                                    fontSize = 9.sp,
                                    textColor = Color(0xFFF95678)
                                )
                            }
                        }
                    }
                }
            } else {//收缩
                // Collapsed state while no task is present: only the 32dp entry icon is shown, and
                // it still responds to taps through the outer Box.
                Image(
                    painter = painterResource(R.drawable.icon_live_user_task_entry),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
