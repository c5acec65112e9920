/*
 * Renders the daily PK mission section of the anchor task list as Compose content hosted inside a
 * node-adapter item. The provider installs the Compose tree once per view holder. ContentView
 * collects the view model's PK task state and hands it to TaskSubContentView, which draws the
 * title tab with its countdown, the random-PK counters, the condition line and one row per task.
 * Taps on a task row come back to ContentView, which decides what to do from the task's progress
 * and the currently resumed activity. It either claims a finished task's reward over the network
 * and shows a confirmation dialog, or sends the user towards going live or starting a PK. When the
 * title countdown expires, the view model is asked to refetch.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.AnchorLiveRoomActivity
import com.live.anchor_task.AnchorTaskActivity
import com.live.anchor_task.AnchorTaskVM
import com.pelmebex.tools.network.RetrofitManager
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.joy_game.LiveGameActivity
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.user_task.TaskList
import com.fensara.live.biz.liv.usercenter.user_task.TaskSmallItemView
import com.fensara.live.biz.liv.usercenter.user_task.TaskStateView
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskAffirmDialog
import com.fensara.live.biz.live.HostPkTaskResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.party.MultiRoomActivity
import com.fensara.live.biz.live.party.PartyRoomManager
import com.fensara.live.biz.live.utils.OpenRoomFactory
import com.fensara.live.utils.LoadingTask
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.getString
import kotlinx.coroutines.launch

/**
 * One instance serves every PK item holder; all of them read the same viewModel.pkTaskInfo state,
 * not the bound node, so they always show identical data.
 */
class PKPageProvider(val viewModel: AnchorTaskVM) : BaseNodeProvider() {

    /**
     * The node adapter routes nodes to this provider by matching this type, so it has to stay
     * distinct from the types of the other providers on the same adapter.
     */
    override val itemViewType: Int = 9

    /**
     * The layout must contain a ComposeView with id cv_content, because onViewHolderCreated looks
     * it up by that id.
     */
    override val layoutId: Int = R.layout.metulive_item_anchor_task_type_pk

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {

    }

    /**
     * Binding is left empty because the content is set once at holder creation and takes its data
     * from the view model rather than from item.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {

    }

    /**
     * setContent runs only when the holder is created; afterwards the UI updates through
     * recomposition when pkTaskInfo changes, not through convert.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<ComposeView>(R.id.cv_content).apply {
            setContent {
                ContentView()
            }
        }
    }

    @Composable
    private fun ContentView() {
        // collectAsState with no initial value reads a StateFlow, so the first composition already
        // has its current value and later emissions trigger recomposition.
        val taskInfo = viewModel.pkTaskInfo.collectAsState()

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // The first lambda refetches when the countdown expires; the second handles a tap
                // on a task row.
                TaskSubContentView(taskInfo.value, { viewModel.fetchPkInfo(null) }, { taskList ->
                    if (taskList.rewardedFlow.value == true) {
                        return@TaskSubContentView
                    }
                    // Every branch below keys off the type of this resumed activity, not the
                    // ComposeView's own context; an activity that matches no branch makes the tap
                    // do nothing.
                    val resumeAc = App.ActivityTracker.getResumeActivity()
                    // A finished task always ends at the return below, even when the resumed
                    // activity is not a FragmentActivity and nothing is launched.
                    if (taskList.progress?.finished == true) {
                        // 可领取
                        if (resumeAc is FragmentActivity) {
                            // The claim runs in the activity's lifecycleScope, so leaving the
                            // activity cancels a pending request and the dialog is never shown.
                            resumeAc.lifecycleScope.launch {
                                // The network call and the dialog logic sit in onSuccess; onError
                                // only shows the generic error string.
                                LoadingTask.runTask(onError = {
                                    ToastUtils.show(getString(StringKey.error))
                                }, block = {
                                    val taskCode = taskList.code ?: "--"
                                    val resp = RetrofitManager.create(
                                        LiveApiService.HOST,
                                        LiveApi::class.java
                                    ).receiveTaskReward(
                                        AccountModel.instance.getUid(),
                                        taskCode
                                    )

                                    if (resp.code == 1) {
                                        // A response code of 1 only shows the server's message, if
                                        // there is one, and leaves rewardedFlow unchanged, so the
                                        // task can be claimed again; every other code counts as a
                                        // successful claim.
                                        resp.msg?.let {
                                            ToastUtils.show(it)
                                        }
                                    } else {
                                        // This is set before the dialog is built so that the guard
                                        // at the top blocks a second claim while the dialog is
                                        // open.
                                        taskList.rewardedFlow.value = true
                                        val dialog = UserTaskAffirmDialog()
                                        // The dialog's action reopens the current party room when
                                        // PartyRoomManager holds live room info, with the user_task
                                        // page tag; otherwise it opens
                                        // LiveGameActivity from the resumed activity.
                                        dialog.setTaskData(taskList) {
                                            val liveRoomInfo =
                                                PartyRoomManager.instance.roomStatus.value?.liveRoomInfo
                                            if (liveRoomInfo != null) {
                                                // The room is opened in the dialog's own
                                                // lifecycleScope, so dismissing the dialog cancels
                                                // an open that is still in progress.
                                                dialog.lifecycleScope.launch {
                                                    OpenRoomFactory.resolveRoomStatus().open(
                                                        liveRoomInfo,
                                                        from = "user_task"
                                                    )
                                                }
                                            } else {
                                                LiveGameActivity.start(resumeAc, null)
                                            }
                                        }
                                        // The dialog is attached to the resumed activity's
                                        // fragment manager under a fixed tag.
                                        dialog.show(resumeAc.supportFragmentManager, "UserTaskAffirmDialog")
                                    }
                                })
                            }
                        }
                        return@TaskSubContentView
                    }
                    // An unfinished task from the task page or a multi room goes to HomeActivity;
                    // from the anchor live room it triggers a PK in place.
                    if (resumeAc is AnchorTaskActivity || resumeAc is MultiRoomActivity) {
                        // 进入直播
                        Intent(resumeAc, HomeActivity::class.java).apply {
                            // The receiving activity gets start_live_page=true as an extra.
                            putExtra("start_live_page", true)
                            resumeAc.startActivity(this)
                        }
                    } else if (resumeAc is AnchorLiveRoomActivity) {
                        // 进入pk
                        resumeAc.lifecycleScope.launch { viewModel.callChatEvents.emit(true) }
                        // The PK is started directly on the live room's addition fragment; the
                        // chat event emission above runs in its own coroutine alongside it.
                        resumeAc.anchorLiveAdditionFragment.startPk()
                    }
                })
            }
        }
    }

    /**
     * Draws the whole PK card from hostPkTaskResp, which may be null; expiresEvent is passed to
     * the title countdown and event to each task row.
     */
    @Composable
    fun TaskSubContentView(hostPkTaskResp: HostPkTaskResp?, expiresEvent: () -> Unit, event: (TaskList) -> Unit) {
        Box(modifier = Modifier.fillMaxSize()) {
            val remainMillis = hostPkTaskResp?.remainMillis
            // The remaining time is turned into an absolute end timestamp; for example, now =
            // 1,000,000 ms and remainMillis = 60,000 gives 1,060,000. A missing response or
            // missing remainMillis gives null, which hides the countdown.
            val timeEvent: Long? = if (hostPkTaskResp != null && remainMillis != null) {
                System.currentTimeMillis() + remainMillis
            } else {
                null
            }
            // The title is a fixed English string; the countdown's end time and expiry callback
            // are the only dynamic inputs.
            TaskTitleView(
                iconId = R.drawable.icon_pk_task_info,
                title = "Daily PK Mission",
                end = timeEvent,
                { expiresEvent() })

            // The 48dp top padding pushes the white card below the title tab, which is drawn first
            // in the same Box, so the tab's lower part sits above the card's top edge.
            Column(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(12.dp))

                // A two-cell banner on a gradient, with a thin divider between the cells; each
                // Text takes weight 1f, so both halves get equal width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFD8F7EE), Color(0xFFA2F7FF)
                                )
                            ), shape = RoundedCornerShape(10.dp)
                        ), verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(R.color.color_333333), fontSize = 10.sp)) {
                                append("Random PK Times:")
                            }
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF7C42FA),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // With no response, the count shows as 0 instead of being blank.
                                append("${hostPkTaskResp?.validRandomPkTimes ?: 0}")
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f)
                    )
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(12.dp)
                            .background(
                                color = colorResource(R.color.color_333333).copy(alpha = 0.3f),
                                RoundedCornerShape(1.dp)
                            )
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(R.color.color_333333), fontSize = 10.sp)) {
                                append("Valid WIns:")
                            }
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF7C42FA),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // Same fallback to 0 as the PK times cell.
                                append("${hostPkTaskResp?.validRandomPkWins ?: 0}")
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .weight(1f)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 4dp dot; RoundedCornerShape(100) sets 100 percent corners, which makes it
                    // a circle.
                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .background(colorResource(R.color.color_999999), RoundedCornerShape(100))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "Each PK charms must be ≥ ${hostPkTaskResp?.gtePkPointsOfValidPkCondition ?: "--"}",
                        color = colorResource(R.color.color_999999),
                        fontSize = 10.sp
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // One TaskSmallItemView per task from createTaskList, each wired to the same click
                // handler, with a 6dp gap after each; a null response draws no rows.
                hostPkTaskResp?.createTaskList()?.forEach {
                    TaskSmallItemView(
                        itemData = it,
                        event = event, bgColor = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFFEBFE), Color(0xFFFEF7ED)
                            )
                        )
                    )

                    Spacer(modifier = Modifier.height(6.dp))
                }

                Spacer(modifier = Modifier.height(2.dp))

                // The footer text is drawn unconditionally, whether or not any task rows exist.
                Text(
                    text = "No more data",
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.color_999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    /**
     * The lint warning is suppressed because the nine-patch is loaded with Context.getDrawable
     * instead of a compat loader.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Composable
    fun TaskTitleView(iconId: Int, title: String, end: Long?, expiresEvent: () -> Unit) {
        // Children are stacked in order, so later ones draw on top: the pink strip, then the
        // nine-patch tab with the title, then the icon over the tab's left end, then the countdown
        // at the top end.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(Color(0xFFFDD4F6), RoundedCornerShape(topEnd = 12.dp))
            )

            Box(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .height(38.dp)
                    .wrapContentWidth()
            ) {
                // An ImageView is embedded because the tab background is a nine-patch, which is
                // drawn here through a classic view; matchParentSize makes it stretch to whatever
                // width the title text gives the Box.
                AndroidView(
                    factory = { ctx ->
                        ImageView(ctx).apply {
                            // The cast requires the resource to be a nine-patch; FIT_XY makes it
                            // fill the view's bounds in both directions.
                            setImageDrawable((ctx.getDrawable(R.drawable.icon_pk_task_title_bg) as NinePatchDrawable))
                            scaleType = ImageView.ScaleType.FIT_XY
                        }
                    },
                    modifier = Modifier.matchParentSize()
                )

                // The 80dp start padding keeps the title clear of the 76dp-wide icon, which is
                // drawn over the left of the tab.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 80.dp, top = 10.dp, end = 34.dp),
                    color = colorResource(R.color.color_333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier
                    .width(76.dp)
                    .height(58.dp),
                contentScale = ContentScale.Crop
            )

            // The countdown is shown only when an end time exists and is positive; expiry is
            // forwarded to the caller's refetch.
            end?.let {
                if (it > 0L) {
                    TaskStateView(
                        it,
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 28.dp, end = 12.dp),
                        1,
                        true,
                        expiresEvent = { expiresEvent() }
                    )
                }
            }
        }
    }

    /**
     * A leaf node with no children; it is open so that subclasses can use it as the data node for
     * this provider.
     */
    open class Node : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }

}
