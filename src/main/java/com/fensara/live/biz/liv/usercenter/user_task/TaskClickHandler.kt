/*
 * Routes a click on a user task to the right action, and the activity's task list uses it as its
 * click callback. The task's state picks the path. An already rewarded task ignores the click. A
 * finished task that has not been rewarded logs a finish event and then calls finishTask on the
 * main thread. An unfinished task logs two events and then dispatches on its action string to a
 * screen, dialog or coroutine. All navigation and coroutines use the activity passed in, so the
 * handler must not outlive that activity.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.live.anchor_task.AnchorTaskActivity
import com.live.anchor_task.AnchorTaskRedDotManager
import com.live.user_center.wallet.charm_v2.AnchorWalletCharmActivityV2
import com.fensara.live.biz.game.joy_game.LiveGameActivity
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.liv.usercenter.invite.InviteActivity
import com.fensara.live.biz.live.logger.CommonInfoLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserTaskEventData
import com.fensara.live.biz.live.user.charm.UserCharmActivity
import com.fensara.live.biz.live.utils.H5UrlManager
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.openUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TaskClickHandler(
    private val activity: UserTaskActivity
) : (TaskList) -> Unit {

    override fun invoke(task: TaskList) {
        // A null rewarded value counts as not rewarded, so such tasks stay clickable.
        val rewarded = task.rewardedFlow.value == true
        val isFinished = task.progress?.finished == true
        // Rewarded tasks fall through every branch, so the click has no effect at all.
        if (!rewarded) {
            if (isFinished) {
                LiveLogHelper.getInstance().logEvent(
                    LiveLogType.UserTaskClickFinish,
                    CommonInfoLog(task.code ?: "")
                )
                // The coroutine is tied to the activity's lifecycle, so it is cancelled if the
                // activity is destroyed before finishTask completes.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    claimTask(task, activity)
                }
            } else {
                // Every "go" click logs two events, a pop event and a click event, both carrying
                // the task code or an empty code when it is null.
                LiveLogHelper.getInstance().logEvent(
                    LiveLogType.PopUserTask,
                    UserTaskEventData(game_code = task.code ?: "")
                )
                LiveLogHelper.getInstance().logEvent(
                    LiveLogType.UserTaskClickGo,
                    UserTaskEventData(game_code = task.code ?: "")
                )
                // A null or unrecognised action goes to the else branch and shows the unknown-page
                // toast.
                when (task.action) {
                    "recharge" -> {
                        RechargeDialogHolder.showRechargeDialog(
                            activity,
                            true,
                            "",
                            "",
                            true, "user_task"
                        )
                    }

                    "play_games" -> {
                        // The game id is passed as-is, so a task without action data passes null.
                        LiveGameActivity.start(
                            activity,
                            task.actionData?.gameId
                        )
                    }

                    "send_gift_in_rooms" -> {
                        // This uses the same lifecycle-bound scope as the finish path but keeps
                        // the default dispatcher of lifecycleScope.
                        activity.lifecycleScope.launch {
                            joinPopularCategoryRoom()
                        }
                    }

                    "credit_page" -> {
                        // When the strategy check blocks, the click does nothing and gives no
                        // feedback.
                        if (!StrategyManager.getInstance().isReviewPkg()) {
                            // Broadcasters get the anchor wallet, other users the charm page
                            if (LiveUserExtraInfoModel.userExtraInfo?.userType == 2) {
                                if (AnchorTaskRedDotManager.redDotInfoFlow.value?.hostTaskVersion == 1L) {
                                    AnchorWalletCharmActivityV2.start(activity)
                                } else {
                                    ToastUtils.showToast("Coming soon.")
                                }
                            } else {
                                UserCharmActivity.start(activity)
                            }
                        }
                    }

                    "start_live_page" -> {
                        // The live and party cases both open HomeActivity and differ only in the
                        // boolean extra, whose key matches the action name.
                        val intent = Intent(activity, HomeActivity::class.java)
                        intent.putExtra("start_live_page", true)
                        activity.startActivity(intent)
                    }

                    "start_party_page" -> {
                        val intent = Intent(activity, HomeActivity::class.java)
                        intent.putExtra("start_party_page", true)
                        activity.startActivity(intent)
                    }

                    "h5" -> {
                        // If the task has no link, the click is silently ignored.
                        task.actionData?.link?.let {
                            openUrl(it, activity)
                        }
                    }

                    "reseller_center_page" -> {
                        // Both flags must be true; a null user info fails the first check, so
                        // nothing opens.
                        if (LiveUserExtraInfoModel.userExtraInfo?.diamondReseller == true && LiveStrategyModel.resellerCenterEnabled) {
                            HtmlWebViewAtyHolder.openthriddeacc(
                                activity,
                                "", H5UrlManager.getBuyDiamondUrl("coinExchange")
                            )
                        }
                    }

                    "invite_task_page" -> {
                        InviteActivity.start(activity)
                    }

                    "enter_live_room" -> {
                        activity.lifecycleScope.launch {
                            joinDefaultLiveRoom()
                        }
                    }

                    "enter_party_room" -> {
                        activity.lifecycleScope.launch {
                            joinPartyRoom()
                        }
                    }

                    "host_center" -> {
                        // The second argument is always 0 from this handler.
                        AnchorTaskActivity.start(activity, 0)
                    }

                    else -> {
                        ToastUtils.showToast(StringsHelper.getString("page_type_app_unknown_url"))
                    }
                }
            }
        }
    }
}
