/*
 * Shows a bottom-anchored party-room dialog that lists games and opens the one the user taps. On
 * view creation it observes the activity-scoped JoyGameViewModel, asks it to load games for the
 * channel, and copies each successful result into the dialog's own view model as GameBean items.
 * Each item's click handler opens the game and may start a game-status task. The Compose content
 * logs the click, runs that handler, then dismisses the dialog. Both view models, like the channel
 * and room-user ids, are read lazily, so the fragment arguments must be set before the dialog is
 * shown.
 */
package com.fensara.live.biz.game.joy_game.dialog_party_room

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.game.JoyGameViewModel
import com.fensara.live.biz.game.openGame
import com.fensara.live.biz.liv.game_diamond.GameDiamondInfoView
import com.fensara.live.biz.live.logger.FromUserIdEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.GameStatusViewModel
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.pattern.viewmodel.GameBean
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.ToastUtils
import com.fensara.live.widget.compose_ui.CuiTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.fensara.live.biz.live.DiamondType

class PartyRoomJoyGameDialog : WeakDialogFragment() {
    /**
     * Falls back to an empty string when the argument is missing. The same value feeds game
     * loading, opening, the status task and every log event.
     */
    private val channelId by lazy { arguments?.getString("channelId") ?: "" }
    private val roomUserId by lazy { arguments?.getString("roomUserId") ?: "" }
    /**
     * Scoped to this fragment. On first access it seeds inputText with channelId.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PartyRoomJoyGameViewModel::class.java).also {
            it.inputText.value = channelId
        }
    }
    /**
     * Scoped to the activity, so the game list and its state outlive the dialog and are shared
     * with other fragments of that activity.
     */
    private val joyGameViewModel by lazy {
        ViewModelProvider(requireActivity()).get(JoyGameViewModel::class.java)
    }
    private val gameStatusViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GameStatusViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observer is registered before loadGames is called so that it receives the result.
        // Because the fragment is the owner, updates stop once the fragment is destroyed.
        joyGameViewModel.gameList.observe(this) { result ->
            if (result.code == ResultCode.Successful) {
                // A null data list leaves the dialog's game list null rather than empty.
                viewModel.gameList.value = result.data?.map { gameInfo ->
                    GameBean(
                        tag = gameInfo.gameName.toString(),
                        gameId = gameInfo.gameId,
                        imageUrl = gameInfo.icon,
                        currencyTypes = gameInfo.currencyTypeList,
                        event = {
                            gameInfo.openGame(requireActivity(), channelId)
                            if (gameInfo.gamePendantEnable == true) {
                                // Runs only when gamePendantEnable is exactly true, so null counts
                                // as disabled. A null gameId is passed on as null, not as the text
                                // "null".
                                gameStatusViewModel.startGameStatusTask(channelId, gameInfo.gameId?.toString(), gameInfo.gameName)
                            }
                        },
                    )
                }
            } else if (result.code == ResultCode.Error) {
                ToastUtils.showToast("request game error")
            }
        }
        joyGameViewModel.loadGames(channelId)
        // The list is built in Compose inside a plain View. The callback lets the content close
        // the dialog after a tap.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView(viewModel) {
                    dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because the dialog window is only set up by then. It is
        // skipped when there is no dialog.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            // Full width with content height, pinned to the bottom edge, so the dialog behaves
            // like a bottom sheet.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Logged each time the view is created, not once per dialog instance.
        LiveLogHelper.instance().logEvent(LiveLogType.VisitGameMenu, data = FromUserIdEventData(AccountModel.instance.userId.toString(), roomUserId))
    }

    @Composable
    fun ContentView(viewModel: PartyRoomJoyGameViewModel, clickEvent: () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .heightIn(260.dp, 360.dp)
                .background(color = Color(0xFF000000).copy(alpha = 0.9f), shape = RoundedCornerShape(20.dp, 20.dp)),
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp, 20.dp, 16.dp, 18.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Game",
                    style = CuiTextStyle.ContentTitle2.copy(color = Color.White, fontSize = 16.sp),
                )
                Spacer(
                    modifier = Modifier
                        .weight(1f),
                )
            }
            // Order per tap: log the click while the bean is at hand, open the game through its
            // onClick, then dismiss through clickEvent.
            JoyGameListView(viewModel) {
                LiveLogHelper.instance().logEvent(
                    event = LiveLogType.ClickGameMenu,
                    data = FromUserIdEventData(
                        from_user_id = AccountModel.instance.userId.toString(),
                        to_user_id = roomUserId,
                        channel_id = channelId,
                        game_id = it.gameId.toString(),
                    ),
                )
                it.event()
                clickEvent.invoke()
            }
            // Drawn under the game list in the same column, using the hosting activity.
            GameDiamondInfoView(requireActivity())
        }
    }
}

/*
 * Shows a four-column grid of game tiles built from the view model's live game list and reports
 * taps on a tile through a callback. JoyGameListView observes `gameList` and hands each `GameBean`
 * to ItemView. ItemView draws the game's icon from a resource or a URL, then a row of currency
 * badges via DiamondIconView, then the game name. The same `clickEvent` lambda is passed down
 * unchanged, so the caller alone decides what a tap does.
 */
@Composable
fun DiamondIconView(currencyTypeList: List<String>) {
    // An empty list renders nothing at all, so no empty dark pill is drawn for a game without
    // currencies.
    if (currencyTypeList.isNotEmpty()) {
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The pill has a fixed 44dp width. A leading 4dp spacer plus 16dp per matched icon
            // (12dp image and 4dp spacer) means two icons take 4+16+16=36dp, and a third would
            // need 52dp, more than the pill's width.
            Row(
                Modifier
                    .width(44.dp)
                    .height(16.dp)
                    .background(Color.Black.copy(0.3f), RoundedCornerShape(12.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                currencyTypeList.forEach {
                    // Currency types without a matching DiamondType are skipped
                    val type = DiamondType.values().find { t -> t.type == it }
                    type?.let {
                        Image(
                            painter = painterResource(id = type.iconId),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
            }

        }

    }
}

@Composable
fun ItemView(gameItem: GameBean, clickEvent: (data: GameBean) -> Unit) {
    // The interaction source is remembered so the same instance survives recomposition. Passing
    // `indication = null` means a tap shows no visual ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                clickEvent(gameItem)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconModifier = Modifier
            .padding(bottom = 6.dp)
            .size(40.dp)
        // A resource icon takes precedence over a URL. If both are null, no icon is drawn and its
        // 46dp of padded space is not reserved either.
        if (gameItem.image != null) {
            Image(
                painter = painterResource(id = gameItem.image),
                contentDescription = null,
                modifier = iconModifier
            )
        } else if (gameItem.imageUrl != null) {
            AsyncImage(
                model = gameItem.imageUrl,
                contentDescription = null,
                modifier = iconModifier
            )
        }

        // A null currency list skips the badge row, but the 2dp spacer below is always added.
        gameItem.currencyTypes?.let { DiamondIconView(it) }
        Spacer(Modifier.height(2.dp))
        Text(
            text = gameItem.tag,
            style = CuiTextStyle.StringBuilderHelper.bodyStyle().copy(color = Color(4290164406L)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun JoyGameListView(
    viewModel: PartyRoomJoyGameViewModel,
    userScrollEnabled: Boolean = false,
    clickEvent: (data: GameBean) -> Unit
) {
    // `observeAsState` starts from the LiveData's current value, possibly null, and recomposes the
    // grid whenever a new list is posted.
    val gameData = viewModel.gameList.observeAsState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = if (userScrollEnabled) 350.dp else 1000.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(25.dp),
        userScrollEnabled = userScrollEnabled
    ) {
        // A null or empty list yields an empty grid rather than an error.
        if (gameData.value?.isNotEmpty() == true) {
            // Items are addressed by index into the same observed list value, so each cell reads
            // the list as of the current composition.
            items(gameData.value!!.size) {
                ItemView(gameData.value!![it], clickEvent)
            }
        }

    }

}
