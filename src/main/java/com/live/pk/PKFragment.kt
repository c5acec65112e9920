/*
 * Shows the PK battle panel as a Compose screen and drives its countdowns from the room's
 * one-second timer. Both view models are scoped to the activity, so this fragment shares their
 * state with the rest of the live room. In onCreateView, one collector reacts to each timer tick:
 * during PKING it decrements the PK countdown and polls the full result. Outside PKING it
 * decrements the settlement countdown and polls a mini result. A second collector resets those
 * countdowns whenever pkStatus changes, and ContentView lays out the panel from the same observed
 * state.
 */
package com.live.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.AnchorLiveRoomViewModel
import com.live.pk.result.PKFansRankingDialog
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.isShowing
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import com.google.android.exoplayer2.util.Log
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.formatTime
import com.fensara.live.utils.loadSvga
import kotlinx.coroutines.flow.MutableStateFlow

class PKFragment : Fragment() {
    /**
     * Both view models are obtained from the activity's store, so requireActivity must only run
     * after attach; the lazy delegate delays it until first use.
     */
    private val pkViewModel by lazy {
        ViewModelProvider(requireActivity())[PKViewModel::class.java]
    }
    private val anchorLiveRoomViewModel by lazy {
        ViewModelProvider(requireActivity())[AnchorLiveRoomViewModel::class.java]
    }
    /**
     * Kept after the first click so later clicks reuse one dialog instead of stacking new ones.
     */
    private var fansRankingDialog: PKFansRankingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Adapts density to a 360-wide design, based on width, before any Compose content is
        // built, so the fixed dp offsets below scale with screen width.
        AutoSizeCompat.autoConvertDensity(inflater.context.resources, 360f, true)
        pkViewModel.isPanelVisible.value = true
        // Every tick of the room timer counts down the PK or settlement time and polls the result
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycleScope, so it stops collecting when the view is
            // destroyed.
            anchorLiveRoomViewModel.elapsedSeconds.collect { elapsedSeconds ->
                if (pkViewModel.pkStatus.value == PKStatus.PKING) {
                    // countdownSeconds holds the remaining PK seconds. It is decremented with no
                    // floor, so it keeps falling below zero while the status stays PKING.
                    pkViewModel.countdownSeconds.value -= 1
                    // Polls only on ticks where the remaining seconds are a multiple of the
                    // configured interval, which defaults to 2 when no config is loaded. For
                    // example, with interval 2 a value of 10 polls and 9 does not.
                    if (pkViewModel.countdownSeconds.value % (LiveStrategyModel.pkConfig?.refreshPkResultPollingIntervalSeconds ?: 2) == 0L) {
                        pkViewModel.fetchPKResult(
                            pkViewModel.pkResult.value?.pkResultId,
                            AccountModel.instance.getUserId() ?: ""
                        )
                    }
                } else {
                    // The guard stops decrementing once the settlement countdown has gone
                    // negative, so END is set only once. Example: 1 becomes 0 and polls; 0 becomes
                    // -1 and switches to END.
                    if (pkViewModel.matchDurationSeconds.value >= 0) {
                        pkViewModel.matchDurationSeconds.value -= 1
                        if (pkViewModel.matchDurationSeconds.value < 0) {
                            pkViewModel.pkStatus.value = PKStatus.END
                        } else {
                            pkViewModel.fetchMiniPKResult(
                                pkViewModel.pkResult.value?.pkResultId,
                                AccountModel.instance.getUserId() ?: ""
                            )
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            pkViewModel.pkStatus.collect {
                when (it) {
                    // -1 means no PK countdown is running.
                    PKStatus.NO_START, PKStatus.END -> pkViewModel.countdownSeconds.value = -1
                    PKStatus.PKING -> {
                        // Converts the server's remaining milliseconds to whole seconds,
                        // truncating. For example, 95500 becomes 95. A negative remainder is
                        // clamped to 0.
                        val remainingMillis = pkViewModel.pkResult.value?.remainMillis ?: 0L
                        val seconds = remainingMillis / 1000
                        pkViewModel.countdownSeconds.value = if (seconds >= 0) seconds else 0L
                    }

                    // Settlement reuses remainMillis as its own countdown, and clears the PK
                    // countdown to -1 so the timer collector takes the settlement branch.
                    PKStatus.SETTLEMENT -> {
                        pkViewModel.countdownSeconds.value = -1
                        val remainingMillis = pkViewModel.pkResult.value?.remainMillis ?: 0L
                        val seconds = remainingMillis / 1000
                        pkViewModel.matchDurationSeconds.value = if (seconds >= 0) seconds else 0L
                    }
                    else -> {}
                }
            }
        }

        return ComposeView(requireContext()).apply { setContent { ContentView() } }
    }

    @Composable
    fun ContentView() {
        // Each collectAsState or observeAsState call subscribes the composition, so any change to
        // these values recomposes the panel.
        val descAnchorStatus by pkViewModel.rightAnchorStatus.collectAsState()
        val pkShowView by pkViewModel.isPanelVisible.collectAsState()
        val pkResultResp by pkViewModel.pkResult.observeAsState()
        val follow by pkViewModel.isContact.collectAsState()
        val pkStatus by pkViewModel.pkStatus.collectAsState()
        // When this value is false, the closed-microphone icon is drawn next to the name row.
        val isMicrophoneEnable by pkViewModel.isMicrophoneOn.collectAsState()
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()) {
            val (
                progress,
                pkCountDown,
                leftRank,
                rightRank,
                vs,
                showView,
                PKnameAndFollow,
                leftAnchor,
                rightAnchor,
                settlement,
                descRank,
            ) = createRefs()

            // The progress bar is pinned 137dp below the top. Almost every other element is
            // positioned relative to its bottom, so moving it moves the whole panel.
            PKProgressBarView(
                modifier = Modifier.constrainAs(progress) {
                    top.linkTo(parent.top, 137.dp)
                },
                progressArrayFlow = pkViewModel.pkPoints,
                activity = requireActivity()
            )

            PKAnchorDefaultView(
                modifier = Modifier
                    .width(180.dp)
                    .constrainAs(leftAnchor) {
                        start.linkTo(parent.start)
                        // The negative top margin pulls the anchor views up to overlap the
                        // progress bar.
                        top.linkTo(progress.bottom, (-10).dp)
                        bottom.linkTo(leftRank.bottom)
                    },
                stateFlow = pkViewModel.leftAnchorStatus
            )
            PKAnchorDefaultView(
                modifier = Modifier
                    .width(180.dp)
                    .constrainAs(rightAnchor) {
                        end.linkTo(parent.end)
                        top.linkTo(progress.bottom, (-10).dp)
                        bottom.linkTo(rightRank.bottom)
                    },
                stateFlow = pkViewModel.rightAnchorStatus,
            )

            // The countdown view receives the flow itself, not its value. The source switches with
            // pkStatus: the PK seconds during PKING, otherwise the settlement seconds.
            PKCountDownView(
                modifier = Modifier.constrainAs(pkCountDown) {
                    top.linkTo(progress.bottom, (-9).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                pkStatus = pkStatus,
                timeFlow = if (pkStatus == PKStatus.PKING) pkViewModel.countdownSeconds else pkViewModel.matchDurationSeconds,
                randomPk = pkResultResp?.randomPk == true
            )

            // The left and right rank rows are linked to each other and to the parent edges,
            // forming a horizontal chain that splits the width. Both rows open the same
            // fans-ranking dialog.
            PKRankLeftView(
                modifier = Modifier.constrainAs(leftRank) {
                    top.linkTo(progress.bottom, 255.dp)
                    start.linkTo(parent.start)
                    end.linkTo(rightRank.start)
                },
                list = pkResultResp?.leftPlayerData?.fansRankList,
                click = {
                    showFansRanking()
                }
            )
            PKRankRightView(
                modifier = Modifier.constrainAs(rightRank) {
                    top.linkTo(progress.bottom, 255.dp)
                    start.linkTo(leftRank.end)
                    end.linkTo(parent.end)
                },
                list = pkResultResp?.rightPlayerData?.fansRankList,
                click = {
                    showFansRanking()
                }
            )
            // Shows the opponent (right player) and sits 8dp above the right rank row. Its follow
            // action opens the user-info popup rather than following directly.
            PKNameAndFollow(
                modifier = Modifier.constrainAs(PKnameAndFollow) {
                    bottom.linkTo(rightRank.top, 8.dp)
                    end.linkTo(parent.end, 8.dp)
                },
                name = pkResultResp?.rightPlayerData?.userInfo?.nickname ?: "",
                avatar = pkResultResp?.rightPlayerData?.userInfo?.avatar,
                followValue = follow,
                anchorInfo = {
                    showUserInfo(pkResultResp)
                },
                follow = {
                    inviteContact(pkResultResp)
                }
            )
            if (isMicrophoneEnable.not()) {
                Image(
                    painter = painterResource(id = R.drawable.pk_mkf_close),
                    modifier = Modifier
                        .constrainAs(descRank) {
                            bottom.linkTo(PKnameAndFollow.bottom)
                            top.linkTo(PKnameAndFollow.top)
                            start.linkTo(parent.start, 180.dp)
                        }
                        .size(24.dp),
                    contentScale = ContentScale.Fit,
                    contentDescription = null,
                )
            }
            // The VS badge is centred horizontally and aligned vertically with the left rank row.
            Image(
                painter = painterResource(id = R.drawable.icon_vs_1),
                modifier = Modifier
                    .width(43.dp)
                    .height(20.dp)
                    .constrainAs(vs) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(leftRank.top)
                        bottom.linkTo(leftRank.bottom)
                    },
                contentDescription = null,
            )

            // Shown only while the right anchor is NORMAL and the panel has not been dismissed.
            // Tapping it sets isPanelVisible to false, which hides it until the view is created
            // again.
            if (descAnchorStatus == AnchorStatus.NORMAL && pkShowView) {
                PKShowView(
                    modifier = Modifier.constrainAs(showView) {
                        top.linkTo(progress.bottom, 82.dp)
                    },
                    resp = pkViewModel.pkResult.value,
                    hide = {
                        pkViewModel.isPanelVisible.value = false
                    },
                )
            }

            // The settlement overlay appears only in SETTLEMENT, and only once a result has
            // arrived.
            if (pkStatus == PKStatus.SETTLEMENT) {
                pkResultResp?.let {
                    PKSettlementView(
                        modifier = Modifier.constrainAs(settlement) {
                            top.linkTo(progress.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        pkResultResp = it,
                        currentAnchorId = AccountModel.instance.getUserId(),
                    )
                }
            }

        }
    }

    /**
     * Creates the dialog on first use and shows it only when it is not already showing, so
     * repeated taps do nothing while it is open. It is given the result LiveData rather than a
     * snapshot of the result.
     */
    private fun showFansRanking() {
        val dialog = fansRankingDialog
        if (dialog == null || dialog.isShowing().not()) {
            if (fansRankingDialog == null) {
                fansRankingDialog = PKFansRankingDialog(pkViewModel.pkResult)
            }
            fansRankingDialog?.show(childFragmentManager, "PKFansRankingDialog")
        }
    }

    /**
     * The popup is built from the room's broadcaster info, but it is given the opponent's
     * channelId. Nothing is shown if the room info has no broadcaster.
     */
    private fun showUserInfo(pkResultResp: PkResultResp?) {
        anchorLiveRoomViewModel.roomInfo.value?.data?.broadcasterInfo?.let { broadcasterInfo ->
            val dialog = UserInfoPopupDialog(
                requireActivity(),
                null,
                LiveRoomMsgLinkDataUser(broadcasterInfo),
            )
            dialog.channelIdValue = pkResultResp?.rightPlayerData?.channelId
            dialog.show()
        }
    }

    private fun inviteContact(pkResultResp: PkResultResp?) {
        val userId = pkResultResp?.rightPlayerData?.userInfo?.userId ?: return
        // Marks the contact as invited before the invite call, so the follow row updates
        // immediately whatever the call's outcome.
        pkViewModel.isContact.value = true
        ContactModel.getInstance().followUser(userId.toString(), null, null)
    }

}

/*
 * Compose building blocks for a two-anchor PK battle screen: a placeholder panel for each anchor,
 * a countdown pill, a two-colour score bar with an animated marker, two fan-contribution rows, a
 * name-and-follow chip, a slide-in intro panel and a win/lose/draw overlay. Views that take a
 * MutableStateFlow read it with collectAsState, so every emission from the caller recomposes just
 * that view. PKRankLeftView and PKRankRightView both lay out PKRankItemView cells. Other than that
 * the functions share no state. Callers own the flows, the response objects and the click
 * callbacks, and place each view through the modifier passed in.
 */
/**
 * Shows a placeholder over an anchor's video area based on the anchor's status, and redraws
 * whenever the flow emits a new status.
 */
@Composable
fun PKAnchorDefaultView(
    modifier: Modifier,
    stateFlow: MutableStateFlow<AnchorStatus>
) {
    val state = stateFlow.collectAsState().value
    // For NORMAL the function returns before emitting anything, so no box is drawn and the
    // caller's modifier is never applied.
    if (state == AnchorStatus.NORMAL) {
        return
    }
    // Any status other than NORMAL gets this 300dp translucent backdrop. A status that is neither
    // LOADING nor LEAVE leaves the backdrop empty.
    Box(
        modifier = modifier
            .height(300.dp)
            .background(color = Color(0x29FFFFFF)),
        contentAlignment = Alignment.Center
    ) {

        // LOADING shows a small icon and a text label side by side. The label is looked up by key
        // through StringsHelper.
        if (state == AnchorStatus.LOADING) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_pk_loading),
                    modifier = Modifier.size(20.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = StringsHelper.getString("loading_colon"),
                    color = Color(0xFFDBDBDB),
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                )
            }
        }
        // LEAVE shows a larger icon stacked above a text line. The LOADING and LEAVE checks can't
        // both be true, so only one of the two blocks is ever drawn.
        if (state == AnchorStatus.LEAVE) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_pk_default),
                    modifier = Modifier.size(60.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = StringsHelper.getString("come_back_soon"),
                    color = Color(0x80FFFFFF),
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * Draws one ranking cell: a round avatar with a rank badge overlapping its lower edge. Both
 * parameters are typed Any, and the branch taken depends on their runtime type.
 */
@Composable
fun PKRankItemView(
    avatar: Any,
    sort: Any,
    colors: List<Color>
) {
    Box(
        contentAlignment = Alignment.TopCenter,
    ){
      // An Int avatar is treated as a drawable resource id and a String as an image model loaded
      // through Coil. Any other type draws no avatar, and the badge is still drawn.
      if (avatar is Int) {
          Image(
              painter = painterResource(avatar),
              modifier = Modifier
                  .size(26.dp)
                  .clip(RoundedCornerShape(100)),
              contentDescription = null,
              contentScale = ContentScale.FillBounds,
          )
        } else if (avatar is String) {
          AsyncImage(
              model = avatar,
              modifier = Modifier
                  .size(26.dp)
                  .clip(RoundedCornerShape(100)),
              contentDescription = null,
              contentScale = ContentScale.FillBounds,
          )
        }


        // The badge starts 18dp down and is 10dp tall, so it covers the bottom 8dp of the 26dp
        // avatar. It is drawn after the avatar, so it paints on top.
        if (sort is Int) {
            Image(
                painter = painterResource(sort),
                modifier = Modifier
                    .padding(top = 18.dp, start = 0.dp)
                    .width(20.dp)
                    .height(10.dp),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        } else if (sort is String) {
            // A String sort is drawn as text on a rounded gradient pill, and this is the only
            // place the colors list is used. An Int sort uses a ready-made drawable, so colors is
            // ignored.
            Box(
                modifier = Modifier
                    .padding(top = 18.dp, start = 0.dp)
                    .width(20.dp)
                    .height(10.dp)
                    .background(
                        brush = Brush.horizontalGradient(colors = colors),
                        shape = RoundedCornerShape(5.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = sort,
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontSize = 9.sp,
                    fontStyle = FontStyle.Italic,
                )
            }
        }
       
    }

}

/**
 * Shows the remaining time during a PK, or during its settlement phase, as a pill with rounded
 * bottom corners. In every other status it draws nothing.
 */
@Composable
fun PKCountDownView(
    modifier: Modifier ,
    pkStatus: PKStatus,
    timeFlow: MutableStateFlow<Long>,
    randomPk: Boolean
) {
    // The flow is collected only inside this branch, so no collection happens while the pill is
    // hidden.
    if (pkStatus == PKStatus.PKING || pkStatus == PKStatus.SETTLEMENT) {

            val time = timeFlow.collectAsState().value
            Row(
                modifier = modifier
                    .wrapContentWidth()
                    .height(22.dp)
                    .background(
                        color = Color(0x80000000),
                        shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label depends on the phase. While PKING, a random match shows fixed text and
                // other matches show the PK icon. In SETTLEMENT a looked-up punishment string is
                // shown instead.
                if (pkStatus == PKStatus.PKING) {
                    if (randomPk) {
                        Text(
                            text = "Random PK",
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF42E3FF),
                            fontSize = 12.sp,
                        )
                    } else {
                        Image(
                            painter = painterResource(R.drawable.icon_pk),
                            modifier = Modifier
                                .width(20.dp)
                                .height(12.dp),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                        )
                    }
                } else {
                    val text = StringsHelper.getString("punishment")
                    Text(
                        text = text,
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                // A negative time is clamped to 0 before formatting, so a late or overshooting
                // timer shows zero rather than a negative value.
                Text(
                    text = formatTime(if (time < 0L) 0L else time),
                    fontWeight = FontWeight.Normal,
                    color = Color.White,
                    fontSize = 12.sp,
                )
            }
        }

}

/**
 * Splits a full-width bar between the two sides' scores. It also centres an SVGA marker on the
 * split point and prints each raw score at its own end.
 */
@Composable
fun PKProgressBarView(
    modifier: Modifier,
    progressArrayFlow: MutableStateFlow<Array<Float>>,
    activity: FragmentActivity
){
    // progressArray is read at indexes 0 and 1, so the flow must always hold at least two values:
    // left score first, right score second.
    val progressArray = progressArrayFlow.collectAsState().value
    // When both scores are zero the split is 0.5. Otherwise it is left/(left+right), clamped to
    // 0.1..0.9 so neither colour disappears. Example: 300 and 100 give 0.75. 900 and 10 give about
    // 0.989, clamped to 0.9. 0 and 50 give 0, raised to 0.1.
    val progress = if (progressArray[0] == 0f && progressArray[1] == 0f) 0.5f else
        (progressArray[0] / (progressArray[0] + progressArray[1])).coerceIn(0.1f, 0.9f)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp),
        ) {
            // The pink left segment takes weight progress and the blue right segment takes weight
            // 1 - progress. Since the two weights always add up to 1, the boundary falls at the
            // fraction progress of the bar's width.
            Box(
                modifier = Modifier
                    .weight(progress)
                    .fillMaxHeight()
                    .background(color = Color(0xFFFF3A7F)),
            )
            Box(
                modifier = Modifier
                    .weight(1 - progress)
                    .fillMaxHeight()
                    .background(color = Color(0xFF5581FF)),
            )
        }
        Box(
            modifier = Modifier
                .wrapContentSize()
                .offset {
                    // Moves the 40dp-wide marker so that its centre sits at progress times the
                    // screen width, by subtracting half its width. Example: a 1080px screen,
                    // density 2.75 and progress 0.75 give 810 - 55 = 755px. This lines up with the
                    // bar's split only while the bar spans the whole screen width.
                    IntOffset(
                        x = (progress * ScreenUtil.getScreenWidth(activity) - 20.dp.toPx()).toInt(),
                        y = 0,
                    )
                }
        ) {
            // The SVGA view is created once, in the factory, and the file is loaded there. Later
            // recompositions only move the wrapping Box through its offset; they do not reload the
            // animation.
            AndroidView(
                factory = { ctx ->
                    SVGAImageView(activity).apply {
                        loadSvga("pk_progress_bar.svga", -1)
                    }
                },
                modifier = Modifier
                    .height(36.dp)
                    .width(40.dp)
            )
        }
        // Scores are shown truncated to whole numbers. The left number stays at the start and the
        // right one is aligned to the end of the same Box.
        Text(
            text = progressArray[0].toInt().toString(),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 10.dp)
        )

        Text(
            text = progressArray[1].toInt().toString(),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(end = 10.dp)
                .align(Alignment.CenterEnd)
        )
    }
}

/**
 * Fan-contribution strip for the left side. It takes half the width, with a pink gradient that
 * fades toward the centre, and a tap anywhere on the strip calls click with no ripple.
 */
@Composable
fun PKRankLeftView(
    modifier: Modifier,
    list: List<PkFansRankResp>?,
    click: () -> Unit
) {
    Row(
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth(0.5f)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color(0x80FF3A7F), Color(0x0DFF3A7F)),
                ),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = click
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The leading spacer keeps the first avatar 10dp from the outer edge. PKRankRightView uses
        // a trailing spacer for the same purpose.
        Spacer(modifier = Modifier.width(10.dp))
        // 左边的
        PKRankItemView(
            avatar = list?.getOrNull(0)?.userInfo?.avatar ?: R.drawable.pk_contribution_first,
            sort = R.drawable.pk_contribution_mvp,
            colors = listOf(
                Color(0xFFF44DAD),
                Color(0xFFB30BF2),
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Each slot takes the avatar at that index when present. A null or shorter list falls back
        // to placeholder drawables: the first slot uses a shared image and the second and third
        // use a left-side image.
        PKRankItemView(
            avatar = list?.getOrNull(1)?.userInfo?.avatar ?: R.drawable.pk_contribution_left,
            sort = "2",
            colors = listOf(
                Color(0xFFF44DAD),
                Color(0xFFB30BF2),
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        PKRankItemView(
            avatar = list?.getOrNull(2)?.userInfo?.avatar ?: R.drawable.pk_contribution_left,
            sort = "3",
            colors = listOf(
                Color(0xFFF44DAD),
                Color(0xFFB30BF2),
            ),
        )
    }
}

/**
 * Chip with the anchor's avatar and name. A tap on the chip calls anchorInfo. A follow button
 * appears only while the viewer is known not to follow.
 */
@Composable
fun PKNameAndFollow(
    modifier: Modifier,
    name: String,
    avatar: String? ,
    followValue: Boolean?,
    anchorInfo: () -> Unit,
    follow: () -> Unit
){
    // clickable comes after padding, so the 3dp end padding lies outside the tappable area.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(22.dp)
            .background(
                color = Color(0x4D000000),
                shape = RoundedCornerShape(11.dp),
            )
            .padding(end = 3.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = anchorInfo
            ),
        verticalAlignment = Alignment.CenterVertically,
      
    ) {
        AsyncImage(
            model = avatar,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(22.dp)
                .clip(RoundedCornerShape(100)),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

        Text(
            name,
            fontWeight = FontWeight.Normal,
            color = Color.White,
            fontSize = 10.sp,
        )

        Spacer(modifier = Modifier.width(6.dp))
        // Only an explicit false shows the button. Both null (not known yet) and true hide it.
        if (followValue == false) {
            // This inner clickable handles taps on the icon itself, so a tap there calls follow.
            // Taps on the rest of the chip go to the outer handler and call anchorInfo.
            Image(
                painter = painterResource(R.drawable.ic_live_rank_follow),
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = follow
                    ),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
   
    }

}

/**
 * Mirror of PKRankLeftView for the right side, with a blue gradient that darkens toward the outer
 * edge.
 */
@Composable
fun PKRankRightView(
    modifier: Modifier,
    list: List<PkFansRankResp>?,
    click: () -> Unit
) {
    // Arrangement.End pushes the cells and the trailing spacer to the right edge. The MVP cell is
    // composed first, so it ends up nearest the centre of the screen.
    Row(
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth(0.5f)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color(0x0D5581FF), Color(0x8C1F59FF)),
                ),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = click
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PKRankItemView(
            avatar = list?.getOrNull(0)?.userInfo?.avatar ?: R.drawable.pk_contribution_first,
            sort = R.drawable.pk_contribution_mvp,
            colors = listOf(
                Color(0xFF56D4FC),
                Color(0xFF1138F3),
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The second and third slots fall back to a right-side placeholder drawable when the list
        // is null or too short.
        PKRankItemView(
            avatar = list?.getOrNull(1)?.userInfo?.avatar ?: R.drawable.pk_contribution_right,
            sort = "2",
            colors = listOf(
                Color(0xFF56D4FC),
                Color(0xFF1138F3),
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        PKRankItemView(
            avatar = list?.getOrNull(2)?.userInfo?.avatar ?: R.drawable.pk_contribution_right,
            sort = "3",
            colors = listOf(
                Color(0xFF56D4FC),
                Color(0xFF1138F3),
            ),
        )
        Spacer(modifier = Modifier.width(10.dp))
    }
}

/**
 * Intro animation for a matched PK. A pink panel on the left and a blue panel on the right slide
 * 32dp toward each other; when the slide ends the VS icon appears and hide is called.
 */
@Composable
fun PKShowView(
    modifier: Modifier,
    resp: PkResultResp?,
    hide: () -> Unit
) {
    // A null response returns before any state is remembered, so the view draws nothing and no
    // animation is started.
    if (resp == null) return
    val pkIconVisibility = remember { mutableStateOf(false) }
    var animate = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // offset animates from 0 to 32dp once animate turns true. The finish listener then shows the
    // VS icon only if the final value is exactly 32dp, and launches hide in the composable's
    // coroutine scope.
    val offset by animateDpAsState(
        targetValue = if (animate.value) 32.dp else 0.dp,
        label = "",
        finishedListener = {
            Log.d("pk_test", "PKShowView:$it")
            // The VS icon is shown once both panels have slid fully in
            pkIconVisibility.value = it == 32.dp
            coroutineScope.launch {
                hide()
            }
        }
    )
    // The target never changes, so width stays a fixed 8dp. It is used as the corner radius on
    // each panel's outer side.
    val width by animateDpAsState(targetValue = 8.dp, label = "")

    // The key is the remembered state holder, so this effect starts once per entry into
    // composition. It is cancelled when the view leaves composition.
    LaunchedEffect(animate) {
        // After one second animate becomes true and the slide starts. Later passes write the same
        // value; mutableStateOf ignores writes of an equal value, so they trigger neither
        // recomposition nor a new animation.
        while (true) {
          kotlinx.coroutines.delay(1000)
          animate.value = true
        }
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The left panel is pinned to the start of a full-width box and shifted right by offset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .offset { IntOffset(offset.toPx().toInt(), 0) },
        ) {
            Column(
                modifier = Modifier
                    .size(168.dp, 120.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = width,
                            bottomStart = width,
                        )
                    )
                    .drawBehind {
                        // Draws a trapezoid with a straight left edge whose right edge slants
                        // inward by 40dp at the bottom. The end padding of 40dp below keeps the
                        // avatar and name off that slanted strip.
                        val width = 168.dp.toPx()
                        val height = 120.dp.toPx()
                        val path = Path().apply {
                            moveTo(0f, 0f)
                            lineTo(width, 0f)
                            lineTo(width - 40.dp.toPx(), height)
                            lineTo(0f, height)
                            close()
                        }
                        // The radial gradient is centred on the 168x120dp draw area with radius
                        // half the shorter side, which is 60dp. The colours have alpha 0xCC, so
                        // the fill is partly see-through.
                        drawPath(
                            path = path,
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    Color(0xCCF03E98),
                                    Color(0xCCFF5FD9),
                                ),
                                radius = size.minDimension / 2,
                            )
                        )
                    }
                    .padding(end = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Avatar and nickname come from leftPlayerData. A missing nickname shows "--", and
                // a missing avatar model leaves the image empty.
                AsyncImage(
                    model = resp.leftPlayerData?.userInfo?.avatar,
                    modifier = Modifier
                        .padding(bottom = 7.dp)
                        .size(50.dp)
                        .clip(RoundedCornerShape(25.dp)),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = resp.leftPlayerData?.userInfo?.nickname ?: "--",
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                )
            }
        }
        // The right panel is aligned to the end of its full-width box and shifted left by the same
        // offset, so both panels close in by the same 32dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .offset { IntOffset((-offset).toPx().toInt(), 0) },
            contentAlignment = Alignment.TopEnd,
        ) {
            Column(
                modifier = Modifier
                    .size(168.dp, 120.dp)
                    .clip(
                        RoundedCornerShape(
                            topEnd = width,
                            bottomEnd = width,
                        ),
                    )
                    .drawBehind {
                        val width = size.width // 使用 Canvas 的实际宽度
                        // This trapezoid is the mirror image: its top edge starts 40dp in from the
                        // left, so the left side slants, and padding(start = 40.dp) keeps the
                        // content clear of it.
                        val height = 120.dp.toPx()
                        val path = Path().apply {
                            moveTo(40.dp.toPx(), 0f)
                            lineTo(width, 0f)
                            lineTo(width, height)
                            lineTo(0f, height)
                            close()
                        }
                        drawPath(
                            path = path,
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    Color(0xCC5F7EFF),
                                    Color(0xCC6943FF),
                                ),
                                radius = size.minDimension / 2,
                            )
                        )
                    }
                    .graphicsLayer { clip = true }
                    .padding(start = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Avatar and nickname come from rightPlayerData, with the same "--" fallback for
                // the name.
                AsyncImage(
                    model = resp.rightPlayerData?.userInfo?.avatar,
                    modifier = Modifier
                        .padding(bottom = 7.dp)
                        .size(50.dp)
                        .clip(RoundedCornerShape(25.dp)),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = resp.rightPlayerData?.userInfo?.nickname ?: "--",
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                )
            }
        }
        // The VS icon is drawn last, so it sits on top of both panels at the centre of the 120dp
        // box.
        if (pkIconVisibility.value) {
            Image(
                painter = painterResource(R.drawable.icon_vs_1),
                modifier = Modifier
                    .size(81.dp, 35.dp)
                    .align(Alignment.Center),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
      
    }
}

/**
 * Overlay shown after a PK ends. A missing or zero winner id shows a single draw badge. Otherwise
 * it shows emojis and win/lose badges for both sides, as seen from the current anchor.
 */
@Composable
fun PKSettlementView(
    modifier: Modifier,
    pkResultResp: PkResultResp,
    currentAnchorId: String?
) {
    // Both null and 0L count as no winner. The function returns right after drawing the draw
    // badge, so the win/lose layout below is skipped.
    if (pkResultResp.winnerUserId == null || pkResultResp.winnerUserId == 0L) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            Image(
                painter = painterResource(R.drawable.icon_pk_draw),
                modifier = Modifier
                    .padding(top = 91.dp, bottom = 0.dp)
                    .size(88.dp, 50.dp),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }
        return
    }
    // The winner id is compared with currentAnchorId as text. Example: winnerUserId 12345 becomes
    // "12345", which matches a currentAnchorId of "12345", so the left side gets the win images. A
    // null currentAnchorId never matches, so the right side is shown as the winner.
    var list = if (pkResultResp.winnerUserId.toString() == currentAnchorId) {
        // Index 0 and 1 are the left and right emojis; index 2 and 3 are the left and right result
        // badges. Both lists keep that order and only swap win and lose between the sides.
        listOf(
            R.drawable.emoji_pk_win,
            R.drawable.emoji_pk_lose,
            R.drawable.icon_pk_win,
            R.drawable.icon_pk_lose
        )
    } else {
        listOf(
            R.drawable.emoji_pk_lose,
            R.drawable.emoji_pk_win,
            R.drawable.icon_pk_lose,
            R.drawable.icon_pk_win
        )
    }
    Column(
        modifier = modifier,
    ) {
      // The emoji row sits 12dp in from the top and sides, with each emoji pushed to its own edge.
      // Its 145dp bottom padding places the badge row below it.
      Row(
          modifier = Modifier
              .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 145.dp)
              .fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          ) {
          Image(
              painter = painterResource(list[0]),
              modifier = Modifier.size(24.dp),
              contentDescription = null,
              contentScale = ContentScale.FillBounds
          )
          Image(
              painter = painterResource(list[1]),
              modifier = Modifier.size(24.dp),
              contentDescription = null,
              contentScale = ContentScale.FillBounds
          )
      }

      // SpaceAround gives each 88x50dp badge equal space on both sides, so each badge is centred
      // over its own half of the width.
      Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceAround,
      ) {
          Image(
              painter = painterResource(list[2]),
              modifier = Modifier.width(88.dp).height(50.dp),
              contentDescription = null,
              contentScale = ContentScale.FillBounds
          )
          Image(
              painter = painterResource(list[3]),
              modifier = Modifier.width(88.dp).height(50.dp),
              contentDescription = null,
              contentScale = ContentScale.FillBounds
          )
      }
    
    }

}
