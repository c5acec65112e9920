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
import com.fensara.live.strings.StringsHelper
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
        val tabList = viewModel.tabListFlow.collectAsState(initial = emptyList())
        val pagerState = rememberPagerState { tabList.value.size }
        val lazyListState = rememberLazyListState()
        // The pager and the list each follow the other through the view model's tabIndex.
        LaunchedEffect(pagerState) {
            syncLazyListToTab(pagerState, viewModel, lazyListState)
        }
        LaunchedEffect(lazyListState) {
            syncPagerToTab(lazyListState, viewModel, pagerState)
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
                if (tabList.value.isEmpty()) return

                Box(modifier = Modifier.padding(top = 132.dp)) {
                    TaskTabView(tabList.value.map { it.title ?: "--" }, pagerState)
                }

                // One section per tab, each drawn by TaskSubContentView.
                LazyColumn(modifier = Modifier
                    .padding(top = 180.dp)
                    .fillMaxSize(),
                    state = lazyListState,
                    content = TaskListContent(tabList, viewModel, this@UserTaskActivity)
                )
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
                Text(text = StringsHelper.getString("task_earnings"), fontSize = 16.sp, fontWeight = FontWeight.W600)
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
            setLightStatusBar(window , true)
            setStatusBarColor(this@UserTaskActivity, ContextCompat.getColor(this@UserTaskActivity, com.mingu.live.R.color.white))
        }
        // Logs one VisitTaskView event per activity creation, with the current user id as
        // eventRoomId and the current time in milliseconds.
        LiveLogHelper.getInstance().apply {
            logEvent(
                LiveLogType.VisitTaskView,
                BigRDialogEventData(
                    AccountModel.userId.toString(),
                    System.currentTimeMillis()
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
