/*
 * Shows the user task screen as Compose UI inside an activity: a white title bar, background
 * images, a tab row driven by a pager state, and one LazyColumn that holds every tab's tasks one
 * after another. Task data comes from the view model's tabListFlow and is fetched again on every
 * resume. While the list is composed, each tab's taskItems state is rewritten from its task
 * groups, and two scroll handlers read that state. Those two LaunchedEffect handlers keep the
 * pager and the list in step, in both directions.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.BigRDialogEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

@OptIn(ExperimentalFoundationApi::class)
class UserTaskActivity : AppCompatActivity()  {
    /**
     * Created through ViewModelProvider with this activity as owner on first access, so the
     * instance survives configuration changes.
     */
    private val viewModel: UserTaskViewModel by lazy { ViewModelProvider(this)[UserTaskViewModel::class.java] }

    @Composable
    fun ContentView(viewModel: UserTaskViewModel) {
        // Starts from an empty list, so until the flow emits, only the title bar and the
        // background images are shown.
        val tabList by viewModel.tabListFlow.collectAsState(initial = emptyList())
        val pagerState = rememberPagerState()
        val lazyListState = rememberLazyListState()
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .scan(Pair<Int?, Int>(null, 0)) { (_, previous), current -> previous to current }
                .filter { (previous, current) -> previous == null || previous != current }
                .map { (_, current) -> current }
                .onEach { page ->
                    if (pagerState.isScrollInProgress
                        && page < viewModel.tabList.size
                        && viewModel.tabList.isNotEmpty()
                    ) {
                        lazyListState.scrollToItem(viewModel.tabList[page].taskItems.value.itemsStartIndex)
                    }
                }
                .launchIn(this)
        }
        LaunchedEffect(lazyListState) {
            // Skips emissions while nothing is laid out, so first() below always has an item. The
            // debounce timeout expression is evaluated once, when the chain is built, not for each
            // emission.
            snapshotFlow { lazyListState.firstVisibleItemIndex }
                .filter { lazyListState.layoutInfo.visibleItemsInfo.isNotEmpty() }
                .debounce(if (lazyListState.isScrollInProgress) 80L else 0L)
                .distinctUntilChanged()
                .map { index ->
                    // Treat the first visible item as passed once less than 60% of it is still visible
                    val firstVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.first()
                    // Example: the item is 200 px tall, the viewport starts at 0 and endOffset is
                    // 150. The ratio is 0.75, above 0.6, so index + 1 is emitted. With endOffset
                    // 100 the ratio is 0.5 and index is emitted unchanged.
                    val isFirstVisibleItemVisible = with(firstVisibleItem) { (endOffset.toFloat() - lazyListState.layoutInfo.viewportStartOffset.toFloat()) / size > 0.6f }
                    if (isFirstVisibleItemVisible) index + 1 else index
                }
                .distinctUntilChanged()
                .onEach { index ->
                    viewModel.tabList.getOrNull(pagerState.currentPage)?.let {
                        val visibleItems = it.taskItems.value
                        // Takes a snapshot of every tab's item state so that each tab can be
                        // checked against its own boundaries in the loop.
                        val taskItems = viewModel.tabList.map { tabContentState ->
                            tabContentState.taskItems.value
                        }
                        for (i in taskItems.indices) {
                            val taskItem = taskItems[i]
                            // Any match leaves the pager alone. A match is an index inside the
                            // current tab's item positions, an index one before a later tab's
                            // start, or an index equal to an earlier tab's end.
                            if (i == pagerState.currentPage && index in visibleItems.items.indices) {
                                return@onEach
                            } else if (i > pagerState.currentPage && index == taskItem.itemsStartIndex - 1) {
                                return@onEach
                            } else if (i < pagerState.currentPage && index == taskItem.itemsEndIndex) {
                                return@onEach
                            }
                        }
                        // Only when no boundary matched: the pager animates to the tab found for
                        // the type of the second group, then the list jumps back to the current
                        // tab's start index.
                        if (it.taskGroups.isNotEmpty()) {
                            pagerState.animateScrollToPage(page = viewModel.tabIndexOf(it.taskGroups[1].type))
                            lazyListState.scrollToItem(index = visibleItems.itemsStartIndex)
                        }
                    }

                }
                .launchIn(this)
        }
        // Layers inside the Box: full background, a 132 dp top image, the tab row at 132 dp, and
        // the list from 180 dp. The list therefore starts 48 dp below the top of the tab row.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TitleView()
            Box(modifier = Modifier.fillMaxSize()) {
                Image(painterResource(id = R.drawable.icon_user_task_bg), null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                Image(painterResource(id = R.drawable.icon_user_task_top), null, modifier = Modifier
                    .fillMaxWidth()
                    .height(132.dp), contentScale = ContentScale.FillBounds)
                // This return leaves ContentView, so the tab row and the list are not composed
                // until at least one tab has arrived.
                if (tabList.isEmpty()) return

                Box(modifier = Modifier.padding(top = 132.dp)) {
                    TaskTabView(tabList.map { it.title ?: "--" }, pagerState)
                }

                LazyColumn(modifier = Modifier
                    .padding(top = 180.dp)
                    .fillMaxSize(),
                    state = lazyListState,
                ) {
                    for (tabIndex in tabList.indices) {
                        val tabContentState = tabList[tabIndex]
                        // Every group replaces items in turn, so the result is the item list of
                        // the last group. Example: an achievement group with 10 entries yields 1 +
                        // 7 + 1 + 3 = 12 items. This state write happens during composition of the
                        // list content.
                        tabContentState.taskItems.value = tabContentState.taskGroups.fold(tabContentState.taskItems.value) { taskItems, group ->
                            taskItems.copy(items =
                            if(group.type == TaskGroupTypeAchievement) {
                                val items: MutableList<TaskGroupContent> = mutableListOf()
                                items.add(TaskGroupContent(
                                    id = -2,
                                    groupType = group.type,
                                    defaultTitle = "Basic Task",
                                    progress = 0,
                                    total = 1,
                                    reward = 0,
                                    typeRes = 19,
                                    type = "default",
                                    isLimited = false,
                                ))
                                // For a group of 10, part1 holds entries 0–6 and part2 holds the
                                // last 3, which go after the "Achievement Task" entry.
                                val part1 = group.content.take(7)
                                val part2 = group.content.takeLast(group.content.size - 7)
                                items.addAll(part1)
                                items.add(TaskGroupContent(
                                    id = -1,
                                    groupType = group.type,
                                    defaultTitle = "Achievement Task",
                                    progress = 0,
                                    total = 1,
                                    reward = 0,
                                    typeRes = 20,
                                    type = "achievement",
                                    isLimited = false,
                                ))
                                items.addAll(part2)
                                items
                            } else {
                                group.content
                            })
                        }
                        // Tabs whose index is below PAGER_SIZE - 1 are rendered as a repeating
                        // list. The other tabs are rendered as one card per group.
                        if(tabIndex < PAGER_SIZE - 1) {
                            tabContentState.taskItems.value = tabContentState.taskItems.value.copy(indexSafety = tabContentState.taskItems.value.items.size)
                            // The item count is unbounded and positions wrap by index modulo the
                            // item count. With 12 items, position 25 shows item 1.
                            items(count = Int.MAX_VALUE) {
                                Spacer(modifier = Modifier.height(0.dp))
                                it.let { index ->
                                    val item = tabContentState.taskItems.value.items[index % tabContentState.taskItems.value.items.size]
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 6.dp, start = 16.dp, end = 16.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(Color.White)
                                    ) {
                                        // Non-achievement items show a group title only at the
                                        // start of each cycle. Achievement items also show one for
                                        // any entry whose total is 1, which includes both inserted
                                        // entries.
                                        if (item.groupType != TaskGroupTypeAchievement && index % tabContentState.taskItems.value.items.size == 0) {
                                            TaskGroupTitleView(realName = tabContentState.title ?: "--", title = item.defaultTitle, titleRes = item.typeRes)
                                        } else if(item.groupType == TaskGroupTypeAchievement && (item.total == 1 || index % tabContentState.taskItems.value.items.size == 0))  {
                                            TaskGroupTitleView(realName = tabContentState.title ?: "--", title = item.defaultTitle, titleRes = item.typeRes)
                                        } else {
                                            Spacer(modifier = Modifier.height(6.dp))
                                        }
                                        // Taps are passed to viewModel.onGoTo together with the
                                        // tab title, which falls back to "--" when the title is
                                        // null.
                                        TaskItem(item, tabContentState.title ?: "--", viewModel::onGoTo)
                                    }
                                }
                            }
                            // A 10 dp gap follows the section only when the tab has groups, and
                            // either the tab index is at most PAGER_SIZE / 2 or the second tab
                            // already has items.
                            if (tabContentState.taskGroups.isNotEmpty() && (tabIndex <= PAGER_SIZE / 2 || tabList[1].taskItems.value.items.isNotEmpty())) {
                                item { Spacer(modifier = Modifier.height(10.dp)) }
                            }
                        } else {
                            // Each group becomes one white rounded card: a title, then the items
                            // with 6 dp spacing. Groups are separated by 10 dp, with no gap after
                            // the last one.
                            tabContentState.taskGroups.forEachIndexed { index, taskGroup ->
                                item {
                                    Column(modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White, RoundedCornerShape(8.dp))
                                    ) {
                                        TaskGroupTitleView(realName = tabContentState.title ?: "--", title = taskGroup.title, titleRes = taskGroup.typeRes)
                                        taskGroup.content.forEachIndexed { contentIndex, content ->
                                            Spacer(modifier = Modifier.height(6.dp))
                                            TaskItem(content, tabContentState.title ?: "--", viewModel::onGoTo)
                                            if(contentIndex < taskGroup.content.size - 1) {
                                                Spacer(modifier = Modifier.height(6.dp).fillMaxWidth())
                                            }
                                        }
                                        Spacer(modifier = Modifier.height(6.dp))
                                    }
                                }

                                if (index < tabContentState.taskGroups.size - 1) {
                                    item { Spacer(modifier = Modifier.height(10.dp)) }
                                }
                            }
                        }
                    }
                    // The keyed 120 dp spacer at the end leaves room to scroll the final content
                    // up from the bottom edge.
                    item("read_space") {
                        Spacer(modifier = Modifier.height(120.dp))
                    }
                }
            }
        }
    }

    @Composable
    fun TitleView() {
        // A 44 dp white bar. The back icon sits at the start and the title text is centred over
        // the whole width.
        Box(Modifier.fillMaxWidth().height(44.dp).background(Color.White), contentAlignment = Alignment.CenterStart) {
            Image(painterResource(id = R.drawable.icon_back_black), "", modifier = Modifier
                .width(44.dp)
                .padding(10.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { finish() })
            Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.Center) {
                Text(text = getString(StringKey.task_earnings), fontSize = 16.sp, fontWeight = FontWeight.W600)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so task progress made elsewhere is reloaded. The
        // first call comes right after onCreate.
        viewModel.fetchUserTaskInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colours the status bar white to match the white title bar.
        StatusBarHelper.run {
            setStatusBarTextColor(window , true)
            adjustStatusBarColor(this@UserTaskActivity, ContextCompat.getColor(this@UserTaskActivity, com.mingu.live.R.color.white))
        }
        // Logs one VisitTaskView event per activity creation, with the current user id as
        // eventRoomId and the current time in milliseconds.
        LiveLogHelper.getInstance().apply {
            logEvent(
                event = LiveLogType.VisitTaskView,
                data = BigRDialogEventData(
                    eventRoomId = AccountModel.userId.toString(),
                    eventTime = System.currentTimeMillis()
                )
            )
        }
        // A ComposeView becomes the whole content view, and its composition hosts ContentView with
        // this activity's view model.
        setContentView(ComposeView(this).apply {
            setContent {
                ContentView(viewModel)
            }
        })
    }
    companion object
}
