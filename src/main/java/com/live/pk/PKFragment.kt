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
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so it keeps collecting until the fragment
            // itself is destroyed, not just its view.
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
        lifecycleScope.launch {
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
        // Marks the contact as invited before the invite call, so the follow row updates
        // immediately whatever the call's outcome.
        pkViewModel.isContact.value = true
        ContactModel.getInstance().followUser(pkResultResp?.rightPlayerData?.userInfo?.userId.toString(), null, null)
    }

}
