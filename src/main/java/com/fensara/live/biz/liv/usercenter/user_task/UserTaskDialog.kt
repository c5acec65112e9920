/*
 * Shows a bottom-anchored, full-screen dialog that lists user tasks grouped into tabs, and routes
 * a tap on a task to the screen, listener or server call that its action string names.
 * onCreateView logs a visit, asks UserTaskViewModel to fetch task data and returns a ComposeView
 * that renders ContentView. ContentView collects tabListFlow and keeps the tab pager and the
 * vertical list of tab sections on the same index through tabIndex. A tap first checks whether the
 * reward is already taken or the task is finished, which claims it through
 * LiveApiService.completeTask. Otherwise the tap dispatches on the task's action, and the host may
 * set both listeners before showing the dialog.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import android.graphics.drawable.ColorDrawable
import app.kit.UiHelpers
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.anchor_task.AnchorTaskActivity
import com.live.anchor_task.AnchorTaskRedDotManager
import com.live.stocket_connect.AnchorLiveRoomManager
import com.live.user_center.wallet.charm_v2.AnchorWalletCharmActivityV2
import com.fensara.live.App
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.invite.InviteActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.logger.BigRDialogEventData
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserTaskEventData
import com.fensara.live.biz.live.party.MultiRoomActivity
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.user.charm.UserCharmActivity
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.openLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserTaskDialog : WeakDialogFragment() {
    /**
     * Invoked for the "send_gift_in_rooms" action just before the dialog dismisses itself; when it
     * is null, that action only closes the dialog.
     */
    var onSendGiftInRoomsListener: (() -> Unit)? = null
    /**
     * Receives a game id and a game name for "play_games" tasks, and two empty strings when the
     * confirmation dialog shown after a successful claim calls back; when it is null, both paths
     * skip the call.
     */
    var onPlayGamesListener: ((String, String) -> Unit)? = null
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so the
     * fetch in onCreateView and the composable read the same instance.
     */
    private val viewModel: UserTaskViewModel by lazy {
        ViewModelProvider(this)[UserTaskViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logs the visit on every view creation, tagged with the current user id and the
        // wall-clock time in milliseconds.
        LiveLogHelper.instance.logEvent(
            LiveLogType.VisitTaskView,
            BigRDialogEventData(AccountModel.instance.userId.toString(), System.currentTimeMillis())
        )

        // Starts the fetch before the ComposeView exists, so data can arrive while the first frame
        // renders with the empty initial list.
        viewModel.fetchUserTaskInfo()
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the window to the full screen with no decor padding and bottom gravity, so the
        // Compose layout itself decides where the transparent tap-to-close band ends and the task
        // panel begins.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Draws a tap-to-dismiss band over the top third of the screen, the background image below it,
     * then the tab row and a LazyColumn with one section per tab; the pager and the list each
     * report scroll changes to the other.
     */
    @Composable
    fun ContentView(viewModel: UserTaskViewModel) {
        // Starts as an empty list until tabListFlow emits, so the first frame always takes the
        // early return further down.
        val userTaskList by viewModel.tabListFlow.collectAsState(listOf())
        val pagerState = rememberPagerState { userTaskList.size }
        val localDensity = LocalDensity.current
        // Converts the screen height in pixels into dp and divides by three; for example, 2400 px
        // at density 3.0 gives 2400 / 9 ≈ 266.7 dp, the height of the top band.
        val screenHeight = ScreenUtil.getScreenHeight(LocalContext.current) / (localDensity.density * 3)
        val mLazyListState = rememberLazyListState()

        // When the user swipes the tab pager to a page that differs from tabIndex, this writes the
        // new page to tabIndex and scrolls the section list to the item with the same index.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect {
                if (viewModel.tabIndex.value != it) {
                    viewModel.tabIndex.value = it
                    mLazyListState.animateScrollToItem(it)
                }
            }
        }

        // In the other direction, when the first visible list item differs from tabIndex, the
        // pager animates to the page that tabIndex holds after the write; the
        // inequality check means a change that already matches tabIndex starts no scroll.
        LaunchedEffect(mLazyListState) {
            snapshotFlow { mLazyListState.firstVisibleItemIndex }.collect {
                if (it != viewModel.tabIndex.value) {
                    viewModel.tabIndex.value = it
                    pagerState.animateScrollToPage(viewModel.tabIndex.value)
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A transparent, clickable area exactly screenHeight tall, so a tap above the panel
            // closes the dialog.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight.dp)
                    .clickable(onClick = { dismiss() })
            )

            Image(
                modifier = Modifier
                    .padding(top = screenHeight.dp)
                    .fillMaxSize(),
                painter = painterResource(R.drawable.icon_user_task_dialog_bg),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // Returns from the composable while there is no data, so the band and the background
            // still render, but the tabs and the list appear only after a non-empty emission.
            if (userTaskList.isEmpty())
                return

            Box(
                modifier = Modifier.padding(top = screenHeight.dp),
                contentAlignment = Alignment.Center
            ) {
                // A tab with a null title is labelled "--", so the tab count always matches the
                // number of sections.
                val tabList = userTaskList.map { it.title ?: "--" }
                TaskTabView(titleList = tabList, pagerState = pagerState)
            }

            // Starts 48 dp below the tab row's top edge, which is the vertical room left for
            // TaskTabView.
            LazyColumn(
                modifier = Modifier
                    .padding(top = (48 + screenHeight).dp)
                    .fillMaxSize(),
                state = mLazyListState
            ) {
                // Items are keyed by position, so any state remembered by an item stays with its
                // index rather than with a particular tab.
                itemsIndexed(
                    items = userTaskList, key = { index, _ -> index }
                ) { _, tabResp ->
                    TaskSubContentView(tabResp, { viewModel.fetchUserTaskInfo() }) { taskList ->
                        if (taskList.rewardedFlow.value == true) {
                            ToastUtils.show("Completed")
                            return@TaskSubContentView
                        }
                        // A finished but unrewarded task is claimed here instead of being
                        // dispatched by its action; everything after this block handles unfinished
                        // tasks only.
                        if (taskList.progress?.finished == true) {
                            LiveLogHelper.instance.logEvent(
                                LiveLogType.UserTaskClickFinish,
                                CommonInfoLog(taskList.code ?: "")
                            )
                            // Runs on the main dispatcher in the fragment's lifecycle scope,
                            // because the result shows a toast or a child dialog, and the work is
                            // cancelled if the fragment's lifecycle is destroyed.
                            lifecycleScope.launch(Dispatchers.Main) {
                                LoadingTask.runTask(
                                    onError = {
                                        UiHelpers.showToast("error", "getString(StringKey.error)", ToastUtils)
                                    }
                                ) {
                                    // A null task code is sent as "--" here, while the log event
                                    // above sends an empty string.
                                    val response = LiveApiService.completeTask(taskList.code ?: "--")
                                    // A response code of 1 only shows the server message when one
                                    // is present; any other code marks the task rewarded, so the
                                    // next tap on it shows "Completed", and opens the confirmation
                                    // dialog.
                                    if (response.code == 1) {
                                        response.msg?.let { msg ->
                                            ToastUtils.show(msg)
                                        }
                                    } else {
                                        taskList.rewardedFlow.value = true
                                        val dialog = UserTaskAffirmDialog().apply {
                                            setTaskData(taskList) {
                                                onPlayGamesListener?.invoke("", "")
                                            }
                                        }
                                        // Shown through childFragmentManager, so the confirmation
                                        // dialog belongs to this dialog's fragment.
                                        dialog.show(childFragmentManager, "UserTaskAffirmDialog")
                                    }
                                }
                            }
                            return@TaskSubContentView
                        }

                        // Both events are logged for every unfinished task, including actions that
                        // later do nothing.
                        LiveLogHelper.instance.logEvent(
                            LiveLogType.PopUserTask, UserTaskEventData(game_code = taskList.code ?: "")
                        )
                        LiveLogHelper.instance.logEvent(
                            LiveLogType.UserTaskClickGo, UserTaskEventData(game_code = taskList.code ?: "")
                        )

                        // 充值
                        if (taskList.action == "recharge") {
                            // Opens the recharge dialog from the host activity with source
                            // "user_task", then closes this dialog so the two do not stack.
                            RechargeDialogHolder.showRechargeDialog(
                                requireActivity(),
                                true,
                                "",
                                "",
                                true,
                                "user_task"
                            )
                            dismiss()
                            return@TaskSubContentView
                        }

                        // 去游戏
                        if (taskList.action == "play_games") {
                            // A task whose game name is "Lucky Spin" gets the game id "-1"
                            // regardless of its gameId; any other game passes gameId, or an empty
                            // string when it is missing.
                            onPlayGamesListener?.let { listener->
                                val gameId = if (taskList.actionData?.gameName == "Lucky Spin") "-1" else taskList.actionData?.gameId ?: ""
                                val gameName = taskList.actionData?.gameName ?: ""
                                listener.invoke(gameId, gameName)
                            }
                            dismiss()
                            return@TaskSubContentView
                        }

                        // 去房间送礼
                        if (taskList.action == "send_gift_in_rooms") {
                            onSendGiftInRoomsListener?.invoke()
                            dismiss()
                            return@TaskSubContentView
                        }

                        // For "credit_page", a strategy block ends the tap silently; a
                        // non-broadcast user opens UserCharmActivity, a broadcast user with
                        // isTaskVersion1 opens the V2 wallet screen, and any other broadcast user
                        // gets "Coming soon."; this dialog stays open in every case.
                        if (taskList.action == "credit_page") {
                            if (StrategyManager.instance.isReviewPkg()) {
                                return@TaskSubContentView
                            }
                            if (LiveUserExtraInfoModel.userInfoExtra?.userType != 2) {
                                UserCharmActivity.start(requireContext())
                                return@TaskSubContentView
                            }

                            if (AnchorTaskRedDotManager.redDotInfoFlow.value?.hostTaskVersion == 1L) {
                                AnchorWalletCharmActivityV2.start(requireContext())
                                return@TaskSubContentView
                            }

                            ToastUtils.show("Coming soon.")
                            return@TaskSubContentView
                        }

                        // Opens HomeActivity with the boolean extra "start_live_page" only when
                        // the anchor room manager reports no live session in progress.
                        if (taskList.action == "start_live_page") {
                            if (!AnchorLiveRoomManager.instance.isLive) {
                                val intent = Intent(
                                    requireContext(),
                                    HomeActivity::class.java
                                )
                                intent.putExtra("start_live_page", true)
                                startActivity(intent)
                            } else {
                                UiHelpers.showToast(
                                    "currently_broadcasting",
                                    "getString(StringKey.currently_broadcasting)",
                                    ToastUtils
                                )
                            }
                            return@TaskSubContentView
                        }
                        // Same as the live-page case, but the extra is "start_party_page".
                        if (taskList.action == "start_party_page") {
                            if (!AnchorLiveRoomManager.instance.isLive) {
                                val intent = Intent(
                                    requireContext(),
                                    HomeActivity::class.java
                                )
                                intent.putExtra("start_party_page", true)
                                startActivity(intent)
                            } else {
                                UiHelpers.showToast(
                                    "currently_broadcasting",
                                    "getString(StringKey.currently_broadcasting)",
                                    ToastUtils
                                )
                            }
                            return@TaskSubContentView
                        }

                        if (taskList.action == "h5") {
                            // A missing action data or link makes the tap do nothing.
                            taskList.actionData?.link?.let {
                                openLink(it, requireActivity())
                            }
                            return@TaskSubContentView
                        }

                        if (taskList.action == "reseller_center_page") {
                            // Both the diamond-reseller flag and LiveStrategyModel.isReseller must
                            // hold; otherwise the tap ends with no visible feedback.
                            if (LiveUserExtraInfoModel.userInfoExtra?.diamondReseller == true
                                && LiveStrategyModel.isReseller
                            ) {
                                HtmlWebViewAtyHolder.open(
                                    requireActivity(),
                                    "",
                                    H5UrlManager.getBuyDiamondUrl("coinExchange")
                                )
                            }
                            return@TaskSubContentView
                        }

                        if (taskList.action == "invite_task_page") {
                            InviteActivity.startWithTab(requireContext(),null)
                            return@TaskSubContentView
                        }

                        // Refused while the anchor room manager reports a live session; otherwise
                        // it fetches the "default_live" room list and moves to one record picked
                        // at random.
                        if (taskList.action == "enter_live_room") {
                            if (AnchorLiveRoomManager.instance.isLive) {
                                UiHelpers.showToast(
                                    "currently_broadcasting",
                                    "getString(StringKey.currently_broadcasting)",
                                    ToastUtils
                                )
                                return@TaskSubContentView
                            }
                            lifecycleScope.launch {
                                LoadingTask.runTask {
                                    val response = LiveApiService.queryRoomList(
                                        "default_live",
                                        "default_live",
                                        false,
                                    )
                                    // An empty or missing list ends the task, and the server
                                    // message is shown only when the code is 1.
                                    if (response.data?.records.isNullOrEmpty()) {
                                        if (response.code == 1) {
                                            response.msg?.let { msg ->
                                                ToastUtils.show(msg)
                                            }
                                        }
                                        return@runTask null
                                    }
                                    response.data?.records?.randomOrNull()?.let { roomItem ->
                                        val activity = App.ActivityTracker.currentActivity
                                        // The jump happens only if the tracked current activity is
                                        // a MultiRoomActivity and the chosen room has a channel
                                        // id; in any other state the fetched room is not used.
                                        if (activity is MultiRoomActivity) {
                                            roomItem.channelId?.let { channelId ->
                                                activity.partyRoomFragment?.jumpToLiveRoom(
                                                    channelId, "user_task"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            return@TaskSubContentView
                        }

                        // Mirrors the live-room branch with the "party" list and true as the third
                        // query argument.
                        if (taskList.action == "enter_party_room") {
                            if (AnchorLiveRoomManager.instance.isLive) {
                                UiHelpers.showToast(
                                    "currently_broadcasting",
                                    "getString(StringKey.currently_broadcasting)",
                                    ToastUtils
                                )
                                return@TaskSubContentView
                            }
                            lifecycleScope.launch {
                                LoadingTask.runTask {
                                    val response = LiveApiService.queryRoomList(
                                        "party",
                                        "party",
                                        true,
                                    )
                                    if (response.data?.records.isNullOrEmpty()) {
                                        if (response.code == 1) {
                                            response.msg?.let { msg ->
                                                ToastUtils.show(msg)
                                            }
                                        }
                                        return@runTask null
                                    }
                                    response.data?.records?.randomOrNull()?.let { roomItem ->
                                        val activity = App.ActivityTracker.currentActivity
                                        // The join happens only if the current activity is a
                                        // LiveRoomActivity and the chosen record carries a channel
                                        // id.
                                        if (activity is LiveRoomActivity) {
                                            roomItem.channelId?.let { channelId ->
                                                LiveRoomActivity.toOtherLiveRoom(
                                                    activity,
                                                    channelId,
                                                    "user_task"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            return@TaskSubContentView
                        }

                        if (taskList.action == "host_center") {
                            // Opens AnchorTaskActivity with 0 as its second argument and leaves
                            // this dialog open.
                            AnchorTaskActivity.start(requireActivity(), 0)
                            return@TaskSubContentView
                        }

                        // Any action string not matched above, including a null action, ends here
                        // with a localized "unknown page" toast.
                        ToastUtils.show(StringsHelper.getString("page_type_app_unknown_url"))
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}
