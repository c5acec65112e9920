/*
 * Draws the floating bubble for a minimized room game and connects it to the shared RoomGame
 * state. RoomGameMinimizeView observes RoomGame's game type and matched flows and picks an icon
 * from the current wrapper's game type. It then gives GameMinimizeView two actions: reopen the
 * game with the wrapper's data, or clear the state. Clearing sets matchedState to false, so on the
 * next recomposition nothing is drawn.
 */
package com.fensara.live.biz.game.joy_game

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import com.fensara.live.App
import com.fensara.live.R
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.live.GameInfo

/**
 * Stateless 66dp bubble. A tap anywhere restores the game, except on the top-left close badge,
 * whose own click handler calls close.
 */
@Composable
fun GameMinimizeView(
    iconString: String,
    gameRecovery: () -> Unit,
    close: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(66.dp)
            // click without ripple indication
            .composed {
                // Calling remember inside composed keeps one interaction source for each use of
                // this modifier across recompositions.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { gameRecovery() }
            }
    ) {
        AsyncImage(
            model = iconString, contentDescription = null, modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(100))  // 裁剪为椭圆形
                .border(
                    1.dp, Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFF7EC4), Color(0xFFFFB200), Color(0xFFFFE181)
                        )
                    ), RoundedCornerShape(100)
                )
        )

        // Decorative minimize badge in the top-right corner with no click handler, so taps on it
        // reach the box's restore click.
        Image(
            painter = painterResource(id = R.drawable.icon_minimize),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(alignment = Alignment.TopEnd),
            contentScale = ContentScale.FillBounds
        )

        Image(
            painter = painterResource(id = R.drawable.icon_minimize_close),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(alignment = Alignment.TopStart)
                // click without ripple indication
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { close() }
                },
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun RoomGameMinimizeView(activity: FragmentActivity, channelId: String?) {
    // Both flows are collected as State, so the bubble recomposes whenever the game type or the
    // matched flag changes.
    val gameTypeState = RoomGame.gameTypeState.collectAsState()

    val matchedState = RoomGame.matchedState

    // The bubble shows only while a game is matched and a game type is set; otherwise the function
    // returns without emitting any UI.
    if (matchedState.collectAsState().value && gameTypeState.value != null) {
        val iconString: String = run {
            // The icon follows the current wrapper's game type. SDK and turntable games use
            // bundled drawables as android.resource URIs, and H5 games use the icon of their
            // GameInfo data. Any other type, a missing wrapper or a missing icon falls back to an
            // empty string.
            when (RoomGame.currentWrapper?.gameType) {
                OpenType.SUD_SDK.getType() -> {
                    // One specific mgId selects the monster crush drawable; every other SDK game
                    // gets the ludo one.
                    val img = if (RoomGame.currentWrapper?.getMgId() == "1664525565526667266") {
                        R.drawable.icon_monster_cursh_circle
                    } else {
                        R.drawable.icon_ludo_circle
                    }
                    "android.resource://" + App.context?.packageName + "/" + img
                }
                OpenType.H5.getType() -> (RoomGame.currentWrapper?.data as? GameInfo)?.icon
                OpenType.TURNTABLE.getType() -> "android.resource://" + App.context?.packageName + "/" + R.drawable.icon_turntable
                else -> null
            }
        } ?: ""

        GameMinimizeView (
            iconString,
            {
                // gameTypeState.value is read when the bubble is tapped, not when it was composed,
                // and the game reopens with the wrapper's stored data.
                RoomGame.open(activity, channelId, gameTypeState.value!!, RoomGame.currentWrapper?.data)
            },
            {
                // Clearing the type, the wrapper and the matched flag together hides the bubble on
                // recomposition and leaves no game to restore.
                RoomGame.gameTypeState.value = null
                RoomGame.currentWrapper = null
                RoomGame.matchedState.value = false
            }
        )
    } else {
        return
    }
}
