/*
 * The room's turntable (super winner) game in a bottom dialog. The owner picks an entrance fee and
 * starts a round; players join while the countdown runs, the owner moves the round on to betting,
 * players add bets, and at the end the wheel turns to the winner's sector. The state lives in
 * TurntableViewModel; onCountdownTick refreshes it once a second while the dialog is shown.
 */
package com.fensara.live.biz.game.turntable

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.biz.game.OpenType
import com.fensara.live.biz.game.RoomGame
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPx
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * channelId and isOwner are read lazily from the fragment arguments. onViewCreated turns the
 * window into a full-width bottom sheet and asks the view model for the game info. It then starts
 * loops bound to the view lifecycle: gameInfo updates go to handleGameInfo, a one-second tick goes
 * to onCountdownTick and, if a room game is visible, game type changes go to handleOpenType.
 * TurntableView reads the view model's flows as Compose state and picks the lower controls from
 * gameState. onDestroy dismisses both popups and passes the turntable type to
 * RoomGame.closeIfCurrent.
 */
class TurntableGameDialog : WeakDialogFragment() {

    /**
     * Null when the dialog has no arguments or no channelId; it is passed on as is to the fetch
     * and to each bet.
     */
    val channelId: String? by lazy { arguments?.getString("channelId") }

    /**
     * Only the room owner picks the fee, starts a round and moves it on to betting.
     */
    private val isOwner: Boolean by lazy { arguments?.getBoolean("isOwner") ?: false }

    /**
     * Scoped to this fragment, so the game state is kept no longer than the fragment.
     */
    val viewModel: TurntableViewModel by lazy { ViewModelProvider(this)[TurntableViewModel::class.java] }

    /**
     * Shown while a betting round waits for the server to end it.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    /**
     * Kept here so onDestroy can dismiss a user info popup that is still open.
     */
    var userInfoPopupDialog: UserInfoPopupDialog? = null

    /**
     * One colour per player's sector, in join order.
     */
    val colors = listOf(
        Color(0xFFFF6B6B), Color(0xFFFFC24B), Color(0xFF4BC8FF), Color(0xFF9B7BFF),
        Color(0xFF5BE39A), Color(0xFFFF7BD5), Color(0xFFB0B8C8), Color(0xFFFF9A4B)
    )

    /**
     * The diamond icon that fee and pool texts place after their number.
     */
    val inlineContents = mapOf(
        "ic_live_diamonds" to InlineTextContent(
            Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center),
            diamondsIcon
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { TurntableView() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent background and zero decor padding let the rounded top corners drawn in
        // Compose show. MATCH_PARENT width with bottom gravity pins the sheet edge to edge at the
        // bottom of the screen.
        dialog?.window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // First load, with both extra arguments null.
        viewModel.fetchTurntableGameInfo(channelId, null, null)
        // Launched on the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.gameInfo.collect { handleGameInfo(this@TurntableGameDialog, it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The delay comes first, so tick 0 is sent one second after the view is created; the
            // loop ends only when the view scope is cancelled.
            var tick = 0L
            while (true) {
                delay(1000)
                onCountdownTick(this@TurntableGameDialog, tick++)
            }
        }
        // Close this game once another game type is opened in the room
        if (RoomGame.visibleState.value) {
            // Started only if a room game was visible when the view was created; visibleState is
            // not checked again later.
            viewLifecycleOwner.lifecycleScope.launch {
                RoomGame.gameTypeState.collect { handleOpenType(this@TurntableGameDialog, it) }
            }
        }
    }

    override fun onDestroy() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss()
        userInfoPopupDialog?.dismiss()
        // A null id: the turntable is named by its type alone.
        RoomGame.closeIfCurrent(OpenType.TURNTABLE.type, null)
        super.onDestroy()
    }

    @Composable
    private fun TurntableView() {
        // Each flow is collected as Compose state, so any emission recomposes the parts of
        // TurntableView that read it.
        val gameState by viewModel.gameState.collectAsState()
        val gameInfo by viewModel.gameInfo.collectAsState()
        val gameConfig by viewModel.gameConfig.collectAsState()
        val countdown by viewModel.countdownSeconds.collectAsState()
        val winnerIndex by viewModel.winnerIndex.collectAsState()
        // Kept as a State object rather than delegated, so the State itself can be handed to
        // GameFeeListView.
        val entranceFee = viewModel.entranceFee.collectAsState()
        val pointerAngle by viewModel.angleState.collectAsState()
        // Empty when the game info, its log or the player list is null, so the later size and
        // index checks work on an empty list.
        val players = gameInfo?.gameLog?.playerInfoList.orEmpty()
        val myPlayer = gameInfo?.gameLog?.myPlayerInfo
        // Held as state and handed to the sector draw block; its x and y are used as dp for the
        // wheel box, 240 by 240 until changed.
        val turnTableSize = remember { mutableStateOf(Offset(240f, 240f)) }
        val rotation = remember { Animatable(0f) }
        // Keyed on gameState, so the flag is rebuilt on each state change: true on entering
        // ADD_BET and false in any other state.
        var showCountDown by remember(gameState) { mutableStateOf(gameState == TurntableState.ADD_BET) }

        // The wheel turns five times and stops with the winner's sector under the pointer.
        LaunchedEffect(gameState, winnerIndex) {
            // A missing winner becomes -1, which fails the index check below.
            val index = winnerIndex ?: -1
            if (gameState == TurntableState.END && index >= 0 && players.isNotEmpty()) {
                // Each player has an equal sector. With 4 players unit is 90, and winner 2 gives a
                // target of 1800 − (180 + 45) = 1575 degrees, which is four full turns plus 135.
                val unit = 360f / players.size
                // Snapping to 0 first makes the target absolute, so a repeated END spins from the
                // start and not from the last resting angle.
                rotation.snapTo(0f)
                rotation.animateTo(360f * 5 - (unit * index + unit / 2), tween(viewModel.durationMillis))
            } else if (gameState != TurntableState.END) {
                // Any state other than END resets the wheel; END with no valid winner or no
                // players leaves it where it is.
                rotation.snapTo(0f)
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .background(Color(0xFF2A1747), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(R.drawable.turntable_question), null,
                    Modifier.size(24.dp).clickable(onClick = ShowTurntableRulesClick(this@TurntableGameDialog))
                )
                // weight(1f) gives the title all the spare width, which pushes the icons to the
                // row's ends.
                Text(
                    StringsHelper.getString("super_winner"), Modifier.weight(1f),
                    color = Color.White, fontSize = 18.sp, textAlign = TextAlign.Center
                )
                Image(
                    painterResource(R.drawable.icon_minimize), null,
                    Modifier.size(24.dp).clickable(onClick = OpenTurntableGameClick(this@TurntableGameDialog))
                )
                if (isOwner) {
                    Image(
                        painterResource(R.drawable.icon_minimize_close), null,
                        Modifier.padding(start = 8.dp).size(24.dp)
                            .clickable(onClick = CloseTurntableClick(this@TurntableGameDialog))
                    )
                }
            }
            // Shown only when the reward pool is non-null; the inline key must match the one in
            // inlineContents, or the icon is not drawn.
            gameInfo?.gameLog?.rewardPool?.let { pool ->
                Text(
                    buildAnnotatedString {
                        append("$pool ")
                        appendInlineContent("ic_live_diamonds")
                    },
                    Modifier.padding(top = 8.dp), color = Color(0xFFFFD56B), fontSize = 16.sp,
                    inlineContent = inlineContents
                )
            }
            // The seconds counter shows only while players can join or bet.
            if (gameState == TurntableState.JOIN || gameState == TurntableState.ADD_BET) {
                Text("${countdown}s", Modifier.padding(top = 4.dp), color = Color.White, fontSize = 14.sp)
            }
            // The box reads turnTableSize on every composition, so any new value set on that state
            // resizes the wheel.
            Box(Modifier.padding(top = 12.dp).size(turnTableSize.value.x.dp, turnTableSize.value.y.dp)) {
                // coerceAtLeast(1) keeps the sweep finite with no players: an empty list gives one
                // 360-degree sweep instead of dividing by zero.
                Canvas(
                    Modifier.fillMaxSize().graphicsLayer(RotationLayerBlock(rotation.asState())),
                    onDraw = TurntableSectorDrawBlock(gameInfo, this@TurntableGameDialog, -90f, 360f / players.size.coerceAtLeast(1), turnTableSize)
                )
                // The pointer sits at the top centre and turns by angleState from the view model,
                // apart from the wheel's own rotation.
                Image(
                    painterResource(R.drawable.turntable_up), null,
                    Modifier.align(Alignment.TopCenter).size(28.dp).rotate(pointerAngle)
                )
                // Reading rotation.value here makes this block recompose on each frame of the
                // spin.
                if (gameState == TurntableState.END && rotation.value == rotation.targetValue) {
                    // getOrNull turns a -1 or out-of-range winner into null, so nothing is shown.
                    players.getOrNull(winnerIndex ?: -1)?.let { winner ->
                        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                            AndroidView(SuperWinnerAvatarFactory(56.dpToPx(), 2.dpToPx(), winner), Modifier.size(64.dp))
                            Text(winner.nickname ?: "", color = Color.White, fontSize = 14.sp)
                        }
                    }
                }
                if (showCountDown) {
                    // CountDownView's finish callback clears the flag, which removes the overlay
                    // for the rest of this state.
                    Box(Modifier.align(Alignment.Center)) { CountDownView { showCountDown = false } }
                }
            }
            Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The list index picks the name colour; past the eighth player, getOrNull falls
                // back to white.
                players.forEachIndexed { index, player ->
                    Column(
                        Modifier.width(48.dp).noRippleClickable(gameState, this@TurntableGameDialog, player),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AndroidView(PlayerAvatarFactory(40.dpToPx(), 2.dpToPx(), player), Modifier.size(44.dp))
                        Text(
                            player.nickname ?: "", color = colors.getOrNull(index) ?: Color.White,
                            fontSize = 11.sp, maxLines = 1
                        )
                    }
                }
            }
            Box(Modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.Center) {
                when (gameState) {
                    // Before a round starts, the owner sees the fee grid and the start button, and
                    // everyone else sees a waiting text.
                    TurntableState.INIT, TurntableState.PREPARE -> if (isOwner) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            val fees = gameConfig?.entranceFeeList.orEmpty()
                            // (n + 2) / 3 rounds the fee count up to whole rows of three, at 60 dp
                            // each: 7 fees give 3 rows and 180 dp, and no fees give 0.
                            LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().height(((fees.size + 2) / 3 * 60).dp)) {
                                GameFeeListView(fees, entranceFee, this@TurntableGameDialog)
                            }
                            ActionButton(StringsHelper.getString("turntable_start"), Modifier.clickable(onClick = StartButtonClickLambda(this@TurntableGameDialog)))
                        }
                    } else {
                        Text(StringsHelper.getString("turntable_waiting"), color = Color.White, fontSize = 14.sp)
                    }

                    TurntableState.JOIN -> Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // True only when the user's own player record exists and says joined.
                        val joined = myPlayer?.joined == true
                        ActionButton(
                            StringsHelper.getString(if (joined) "turntable_joined" else "turntable_join"),
                            Modifier.turntableNoRippleJoinOrStartButtonJoinable(joined, this@TurntableGameDialog)
                        )
                        // The owner's start control is told whether the list holds at least two
                        // players.
                        if (isOwner) {
                            ActionButton(
                                StringsHelper.getString("turntable_start"),
                                Modifier.turntableNoRippleJoinOrStartButtonClickable(players.size >= 2, this@TurntableGameDialog)
                            )
                        }
                    }

                    TurntableState.ADD_BET -> Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Bet buttons are shown to everyone but act only for joined players.
                        val canAddBet = myPlayer?.joined == true
                        val amounts = gameInfo?.addBetAmountList.orEmpty()
                        // Only the first two amounts get buttons; a shorter list simply shows
                        // fewer.
                        amounts.getOrNull(0)?.let {
                            ActionButton("+$it", Modifier.addBetButtonClickable(canAddBet, this@TurntableGameDialog, it))
                        }
                        amounts.getOrNull(1)?.let {
                            ActionButton("+$it", Modifier.addBetButtonClickable(canAddBet, this@TurntableGameDialog, it))
                        }
                    }

                    // The winner text needs a valid index, as in the wheel overlay; without one
                    // this state shows nothing.
                    TurntableState.END -> players.getOrNull(winnerIndex ?: -1)?.let {
                        Text(
                            StringsHelper.getString("turntable_winner") + " " + (it.nickname ?: ""),
                            color = Color(0xFFFFD56B), fontSize = 16.sp
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    @Composable
    private fun ActionButton(text: String, modifier: Modifier) {
        // The caller's modifier comes first, so its click handling covers the whole fixed 120 by
        // 44 dp button.
        Box(modifier.width(120.dp).height(44.dp), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.turntable_button_7), null, Modifier.fillMaxSize())
            Text(text, color = Color.White, fontSize = 15.sp)
        }
    }
}
