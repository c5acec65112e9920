/*
 * Draws one reward cell as a vertical stack. At the top is a rounded pale-yellow icon tile. Below
 * it, the reward's value is shown through RewardView on a pink background. At the bottom, the
 * reward's name appears as small gray centered text. The caller supplies the cell width as a raw
 * dp number, so the grid decides the cell size and this code only stacks content inside it.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mingu.live.R.color.color_999999
import com.fensara.live.R
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import com.live.AnchorLiveRoomActivity
import com.live.anchor_task.AnchorTaskActivity
import com.live.anchor_task.AnchorTaskDialog
import com.fensara.live.App
import com.fensara.live.biz.game.joy_game.JoyGameManager
import com.fensara.live.biz.live.LiveRoomActivity
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.MultiRoomActivity
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.runtime.collectAsState
import com.fensara.live.utils.showDialog

/**
 * width is a plain number read as dp. The grid passes the value of its computed item width. Before
 * the grid has measured itself, that value is derived from a zero parent width.
 */
@Composable
fun TaskCompleteItem(reward: Reward, width: Float) {

    Column(
        modifier = Modifier.width(width.dp)
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 88 by 78 tile is wider than the 78.dp icon. This leaves 5.dp of background on each
        // side, with the icon pinned to the top center.
        Box(
            modifier = Modifier.width(88.dp).height(78.dp)
                .background(Color(0xFFFFF9DC), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopCenter
        ) {
            // The icon field doubles as a marker. When it holds exactly this literal text, the
            // bundled resource is drawn, cropped to fill 78.dp. Any other value is handed to
            // Coil's AsyncImage as its model and loaded from there.
            if (reward.icon == "R.drawable.metulive_ic_popup_userinfo_charm") {
                Image(
                    painter = painterResource(R.drawable.metulive_ic_popup_userinfo_charm),
                    contentDescription = null,
                    modifier = Modifier.size(78.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                AsyncImage(
                    model = reward.icon,
                    contentDescription = null,
                    modifier = Modifier.size(78.dp)
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // RewardView gets 10.dp of horizontal padding, so it sits narrower than the cell width it
        // is placed in.
        Box(modifier = Modifier.padding(horizontal = 10.dp).background(Color(0xFFFF4290))) {
            RewardView(reward, fontSize = 10.sp, textColor = Color.White)
        }
        Spacer(Modifier.height(2.dp))
        Text(
            reward.name.toString(),
            color = colorResource(id = color_999999),
            fontSize = 9.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows a pop-up when a user or anchor task is finished, then sends the viewer on to the matching
 * task screen. The shown tip lives in `tipFlow` and the branch to follow lives in `taskType`, and
 * `setTip` sets both. A log event is written once before the view is built, and the Compose
 * content redraws whenever the tip changes. The "Go Collect" button logs a second event, opens the
 * task UI that suits the current activity and dismisses the dialog.
 */
class UserTaskCompleteDialog : BaseDialogFragment() {

    /**
     * Stays null until `setTip` is called, and `Content` collects it so a later tip redraws the
     * dialog.
     */
    val tipFlow = MutableStateFlow<TaskCompleteTip?>(null)
    /**
     * Picks the branch the collect button takes, and defaults to the user-task route when `setTip`
     * never runs.
     */
    var taskType: TaskType = TaskType.USER


    /**
     * Reads the tip once at this point, so `setTip` must be called before showing or the task code
     * is logged as null with flag 0. For example, rewards of type gold and diamond with
     * `JoyGameManager.enabled` false log flag 1, while the same rewards with it true log 0.
     */
    override fun onBeforeCreateView() {
        val coin = tipFlow.value?.task?.rewardList?.find { it.type == "diamond" || it.type == "game_diamond" }
        val isMatch = coin != null
        val gameJoy = !JoyGameManager.enabled
        // 1 when the task rewards diamonds and joy games are off, else 0
        LiveLogHelper.getInstance().logEvent(LiveLogType.TaskFinishPop, listOf(tipFlow.value?.task?.code, if (isMatch && gameJoy) 1 else 0))
    }

    @Preview
    @Composable
    override fun Content() {
        // Collecting as state lets a tip set after the dialog is shown still reach the UI.
        val tip = tipFlow.collectAsState().value
        // Its children stack in order: the header card, then the gift art, then the white card, so
        // each later one draws over the earlier ones.
        Box(
            modifier = Modifier.padding(start = 28.dp, end = 19.dp)
        ) {
            // The 18dp end padding matches the white card below, so the header and the card share
            // the same right edge under the gift image.
            Box(
                modifier = Modifier
                    .padding(top = 37.dp, end = 18.dp)
                    .fillMaxWidth()
                    .height(90.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_user_task_complete_bg),
                    contentDescription = null,
                    modifier =
                        Modifier.matchParentSize(),
                    contentScale = ContentScale.Fit
                )
                // With three colors spread evenly, the first half fades from pale yellow to green
                // and the second half stays solid green, because the last two stops match.
                val gradientColors =
                    arrayOf(
                        Color(0xFFF9FFD0), Color(0xFF9FFCBC),
                        Color(0xFF9FFCBC)
                    )
                // The row has no width modifier, so its gradient pill wraps to the icon, the title
                // and the 4dp and 8dp spacers.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 25.dp)
                        .height(24.dp)
                        .background(
                            brush = Brush.linearGradient(
                                gradientColors.toList()
                            ),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(4.dp))
                    AsyncImage(
                        model = tip?.titleIcon,
                        contentDescription = null,
                        modifier = Modifier.size(width = 23.dp, height = 20.dp)
                    )
                    Text(
                        text = tip?.title.toString(),
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
            // This image is aligned top-end and is 124dp tall, so it runs past the white card's
            // 100dp top offset. The card is drawn later, so it covers the lowest 24dp of the
            // image.
            Image(
                painter = painterResource(R.drawable.icon_user_task_gift),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(173.dp)
                    .height(124.dp),
                contentScale = ContentScale.FillBounds
            )
            // The inner horizontal padding comes after the background, so the white fill spans the
            // full width while the content sits 16dp in from each side.
            Column(
                modifier = Modifier
                    .padding(top = 100.dp, end = 18.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_task_complete),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "Complete [${tip?.task?.title}]",
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(17.dp))
                // The whole reward block is skipped when the tip, its task or the reward list is
                // null, leaving only the spacers around it.
                tip?.task?.rewardList?.let {
                    CenterVerticalGridView(it, 3)
                }
                Spacer(modifier = Modifier.height(24.dp))
                Box(
                    modifier = Modifier
                        .padding(horizontal = 47.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFDE97B),
                                    Color(0xFFFEB34D)
                                )
                            ),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .composed {
                            // `composed` gives a composition scope, so `remember` keeps one
                            // interaction source across recompositions. A null indication means
                            // taps show no ripple.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    val coin = tipFlow.value?.task?.rewardList?.find { it.type == "diamond" || it.type == "game_diamond" }
                                    val isMatch = coin != null
                                    val gameJoy = !JoyGameManager.enabled
                                    LiveLogHelper.getInstance().logEvent(LiveLogType.TaskFinishPopCollect, listOf(tipFlow.value?.task?.code, if (isMatch && gameJoy) 1 else 0))
                                    val activity = App.activityTracker.currentActivity()
                                    if (taskType == TaskType.USER) {
                                        // Inside a single live room only the room's pendants
                                        // are reloaded in place. If the view model is null,
                                        // nothing happens beyond the dismiss.
                                        if (activity is LiveRoomActivity) {
                                            activity.patternViewModel?.requestPendantData()
                                        } else if (activity is MultiRoomActivity) {
                                            // In a multi-room screen the task list opens as a
                                            // dialog on top of the room, with its callbacks routed
                                            // back into that room.
                                            val dialog = UserTaskDialog()
                                            // When the user chooses to play a game from the task
                                            // list, that game is selected in the party room
                                            // fragment.
                                            dialog.onPlayGamesListener = { gameId, gameName ->
                                                activity.partyRoomFragment?.selectGame(gameId, gameName)
                                            }
                                            // When the user chooses to send a gift from the task
                                            // list, the work goes to the activity's
                                            // `sendUserTask`.
                                            dialog.onSendGiftInRoomsListener = {
                                                activity.sendUserTask()
                                            }
                                            dialog.showDialog(
                                                activity.supportFragmentManager,
                                                "UserTaskDialog"
                                            )
                                        } else {
                                            // Any other host gets a full task screen, launched
                                            // from this fragment's own activity rather than the
                                            // tracked one.
                                            startActivity(Intent(requireActivity(), UserTaskActivity::class.java))
                                        }
                                    } else {
                                        // The anchor branch mirrors the user branch, so the task
                                        // UI opens inside whichever room the anchor is in.
                                        if (activity is AnchorLiveRoomActivity) {
                                            // The dialog is shown through the addition fragment's
                                            // child manager, which ties its lifetime to that
                                            // fragment.
                                            AnchorTaskDialog().show(activity.anchorLiveAdditionFragment.childFragmentManager, null)
                                        } else if (activity is MultiRoomActivity) {
                                            activity.partyRoomFragment.showAnchorTaskDialog()
                                        } else {
                                            // Falls back to the stand-alone anchor task screen,
                                            // passing 9 as it stands.
                                            AnchorTaskActivity.start(requireActivity(), 9)
                                        }
                                    }
                                    dismiss()
                                }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Go Collect",
                        fontSize = 15.sp,
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * The `this@` qualifier is needed because the parameter shadows the property. Without it, the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    fun setTip(data: TaskCompleteTip, taskType: TaskType) {
        tipFlow.value = data
        this@UserTaskCompleteDialog.taskType = taskType
    }

    fun setTaskData(data: TaskCompleteTip, taskType: TaskType) = setTip(data, taskType)
}
