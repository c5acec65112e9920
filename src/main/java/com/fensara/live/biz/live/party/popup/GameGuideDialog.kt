/*
 * Shows a guide dialog that invites the viewer of a live or party room to start a game, built from
 * a GameGuideResp that supplies the game icon, reward list and task title. onCreateView inflates
 * the XML layout, sets its title, hosts the Compose ContentView inside a ComposeView and logs an
 * impression. onViewCreated then makes the window transparent, full width and centered.
 * ContentView reads the dialog's public fields directly. Its play button hands the game to
 * onGameSelected and closes the dialog, while the skip link logs a click and closes it.
 */
package com.fensara.live.biz.live.party.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mingu.live.R
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.SearchLiveRoomItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.liv.usercenter.user_task.GameGuideResp
import com.fensara.live.strings.StringsHelper

/**
 * The constructor keeps the response, the optional room and the selection callback as public vals
 * so that the top-level ContentView can read them and call the callback.
 */
class GameGuideDialog(
    val guideResp: GameGuideResp,
    val roomItem: SearchLiveRoomItem?,
    val onGameSelected : (gameInfo: GameInfo) -> Unit
) : WeakDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the view itself and the system
        // attaches it.
        val view = inflater.inflate(R.layout.dialog_game_guide, container, false)
        view.findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("guide_game_title")
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        // Passing the fragment lets the composable read its data and call dismiss from its click
        // handlers.
        composeView.setContent {
            ContentView(this)
        }
        // 日志记录
        LiveLogHelper.get().log(
            LiveLogType.GuideGameDialog,
            listOf(
                // 房主id
                roomItem?.broadcasterInfo?.userId,
                // 房间id
                roomItem?.channelId,
                // 房间类型
                if (roomItem?.isPartyRoom() == true) "party" else "live",
                // 游戏id
                guideResp.gameInfo?.gameId
            )
        )
        // The impression log above has four fields in order: host id, room id, "party" or "live",
        // and game id. A null roomItem logs nulls for both ids and "live" for the room type.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null when no dialog exists, and then these settings are skipped.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Clearing the decor padding lets MATCH_PARENT reach the screen edges instead of
            // stopping at the default inset.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

}

/**
 * Lays out a vertical stack: top gap, 112dp centered icon, reward row, task title, gradient play
 * button, skip link, bottom gap.
 */
@Composable
private fun ContentView(dialog: GameGuideDialog) {
    Column {
        // 游戏图标
        Spacer(modifier = Modifier.height(60.dp)) // 顶部
        AsyncImage(
            model = dialog.guideResp.gameInfo?.icon,
            contentDescription = null,
            modifier = Modifier
                .size(112.dp)
                .align(Alignment.CenterHorizontally),
        )
        // 奖励
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null task or rewardList leaves the row empty. Each reward has 4dp on each side, so
            // two rewards sit 8dp apart and the row has 4dp at each end.
            dialog.guideResp.task?.rewardList?.forEach { property ->
                Spacer(modifier = Modifier.width(4.dp)) // 奖励符号左边
                AsyncImage(
                    model = property.icon,
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
                // A null count shows "+0". Baseline alignment lines the amount up with the row's
                // other text instead of centering it.
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = "+${property.count ?: 0}",
                    style = TextStyle(
                        color = Color(0xFFFF4290),
                        fontSize = 12.sp,
                    )
                )
                Spacer(modifier = Modifier.width(4.dp)) // 奖励符号右边
            }
        }
        Spacer(modifier = Modifier.height(6.dp)) // 奖励图标与说明
        // 任务标题
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = dialog.guideResp.task?.title ?: "",
            style = TextStyle(
                color = Color(0xFF666666),
                fontSize = 12.sp,
            )
        )
        // Separates the task title from the play button.
        Spacer(modifier = Modifier.height(24.dp)) // 说明与按钮
        // 开始游戏
        Box(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxWidth()
                .height(42.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFF56D4),
                            Color(0xFFFF4752),
                            Color(0xFFFF8080)
                        )
                    ),
                    shape = RoundedCornerShape(50)
                )
                .composed {
                    // composed is needed so that remember can run inside the modifier chain. A
                    // null indication removes the press ripple.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // If gameInfo is null, the tap does nothing and the dialog stays open.
                        // Otherwise the callback runs before dismiss.
                        dialog.guideResp.gameInfo?.let{
                            dialog.onGameSelected(it)
                            dialog.dismiss()
                        }
                    }
                }
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = StringsHelper.getString("play_now"),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // 跳过
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .composed {
                    // The click log has four fields in order: host id, room id, game id, and a
                    // click type where 0 means skip. It has no room-type field, unlike the
                    // impression log.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // 日志记录
                        LiveLogHelper.get().log(
                            LiveLogType.GuideGameDialogClick,
                            listOf(
                                // 房主id
                                dialog.roomItem?.broadcasterInfo?.userId,
                                // 房间id
                                dialog.roomItem?.channelId,
                                // 游戏id
                                dialog.guideResp.gameInfo?.gameId,
                                // 点击类型 跳过
                                0
                            )
                        )
                        // Skipping closes the dialog without calling onGameSelected.
                        dialog.dismiss()
                    }
                },
            text = StringsHelper.getString("skip"),
            style = TextStyle(
                color = Color(0x66333333),
                fontSize = 14.sp,
            )
        )
        // Bottom margin that closes the stack.
        Spacer(modifier = Modifier.height(20.dp)) // 底部
    }
}
