/*
 * Shows a PK battle overlay in a live room as a Compose view with a progress bar, two anchor
 * panels, a countdown, fan rank rows, the opponent's name and follow button, and a settlement
 * panel. Both view models are taken at activity scope, so this fragment shares PK and room state
 * with the rest of the activity. Changes to pkStatus seed the PK or settlement counter from
 * pkResult. Each tick from the room model then counts the active counter down and refetches
 * results. Every new pkResult is mapped into left and right anchor states, which ContentView reads
 * as Compose state.
 */
package com.fensara.live.biz.live.pk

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.pk.AnchorStatus
import com.live.pk.PKAnchorDefaultView
import com.live.pk.PKCountDownView
import com.live.pk.PKNameAndFollow
import com.live.pk.PKProgressBarView
import com.live.pk.PKRankLeftView
import com.live.pk.PKRankRightView
import com.live.pk.PKSettlementView
import com.live.pk.PKShowView
import com.live.pk.PKStatus
import com.live.pk.PkPlayerDataResp
import com.live.pk.result.PKFansRankingDialog
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomViewModel
import com.fensara.live.biz.live.popup.UserInfoPopupDialog
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.isShowing
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

class LivePKFragment : Fragment() {

    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity gets the
     * same LivePKViewModel instance.
     */
    private val pkViewModel: LivePKViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LivePKViewModel::class.java)
    }

    /**
     * Used only for its durationSeconds flow, which serves as the one-per-tick clock for both
     * countdowns.
     */
    private val liveRoomViewModel: LiveRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveRoomViewModel::class.java)
    }

    /**
     * Maps one side's player data to an anchor state: null data gives LOADING, online that is
     * false or null gives LEAVE, and only online == true gives NORMAL. The result is written
     * straight into the given flow, which PKAnchorDefaultView and the PKShowView condition read.
     */
    private fun updateAnchorStatus(msgPlayerData: PkPlayerDataResp?,anchorStatusFlow:MutableStateFlow<AnchorStatus>){
        val anchorStatus = if (msgPlayerData == null) {
            AnchorStatus.LOADING
        } else if (msgPlayerData.online != true) {
            AnchorStatus.LEAVE
        } else {
            AnchorStatus.NORMAL
        }
        anchorStatusFlow.value = anchorStatus
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rescales density against a 360 dp width before the ComposeView is built, so the fixed dp
        // sizes in ContentView keep the same proportions on every screen.
        AutoSizeCompat.autoConvertDensity(inflater.context.resources,360f,true)

        // Reopens the show view each time the view is created; the PKShowView close button is the
        // only place here that sets it back to false.
        pkViewModel.isPkPlaying.value = true
        // Each tick counts down the PK time or the settlement time and refreshes the result
        viewLifecycleOwner.lifecycleScope.launch {
            liveRoomViewModel.durationSeconds.collectLatest{
                with(pkViewModel) {

                    // While PKING, each tick takes one second off durationSeconds, and results are
                    // fetched only when the new value is even. For example, 45 becomes 44 and
                    // triggers a fetch, and 44 becomes 43 with no fetch, so results refresh every
                    // other second.
                    if (this.pkStatus.value == PKStatus.PKING){
                        durationSeconds.value = durationSeconds.value - 1
                        if (this.durationSeconds.value % 2 == 0L){
                            fetchPKResult(this.pkResult.value?.pkResultId,this.pkResult.value?.leftPlayerData?.userInfo?.userId.toString(),)
                        }
                    }else{
                        // Covers every status other than PKING and counts only while remainMillis
                        // is 0 or more. For example, 1 becomes 0 and fetches the mini result. Then
                        // 0 becomes -1 and switches the status to END. After that, -1 fails the
                        // check and counting stops.
                        if (this.remainMillis.value!! >= 0 ){
                            this.remainMillis.value = this.remainMillis.value - 1
                            if (this.remainMillis.value!! < 0 ){
                                this.pkStatus.value = PKStatus.END
                            }else{
                                fetchMiniPKResult(this.pkResult.value?.pkResultId, this.pkResult.value?.leftPlayerData?.userInfo?.userId.toString())
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on every status change and seeds the counter that the tick loop above will
            // count down.
            pkViewModel.pkStatus.collectLatest{
                with(pkViewModel) {
                    when (it) {
                        PKStatus.NO_START -> {
                          // -1 means no PK countdown is running.
                          this.durationSeconds.value = -1
                        }
                        PKStatus.PKING -> {
                            // Converts remaining milliseconds to whole seconds and clamps
                            // negatives to 0. For example, 45300 gives 45 and -2000 gives 0. A
                            // missing result also gives 0.
                            val remainMillis = this.pkResult.value?.remainMillis ?: 0
                            this.durationSeconds.value = if (remainMillis/1000 >= 0) remainMillis/1000 else 0
                        }
                        PKStatus.SETTLEMENT -> {
                            // The PK timer is stopped with -1, and remainMillis is seeded in
                            // seconds, not milliseconds. The tick loop then counts it down until
                            // the status becomes END.
                            this.durationSeconds.value = -1
                            val remainMillis = this.pkResult.value?.remainMillis ?: 0
                            this.remainMillis.value = if (remainMillis/1000 >= 0) remainMillis/1000 else 0
                        }

                        else -> {
                        }
                    }
                }
            }
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null result
        // sets both sides to LOADING.
        pkViewModel.pkResult.observe(viewLifecycleOwner) {
            updateAnchorStatus(it?.leftPlayerData,pkViewModel.leftAnchorStatus)
            updateAnchorStatus(it?.rightPlayerData,pkViewModel.rightAnchorStatus)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }




    /**
     * The flows are read with collectAsState and pkResult with observeAsState, so any change to
     * them recomposes the layout. countdown holds the PK status, not a time.
     */
    @Composable
    fun ContentView() {
        val rightAnchorStatus by pkViewModel.rightAnchorStatus.collectAsState()
        val closeShow by pkViewModel.isPkPlaying.collectAsState()
        val pkResultState by pkViewModel.pkResult.observeAsState()
        val rightUserFollowed by pkViewModel.rightUserFollowed.collectAsState()
        val countdown by pkViewModel.pkStatus.collectAsState()

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (barView,
                showTime,
                rankLeft,
                rankRight,
                vsImg,
                showView,
                nameAndFollow,
                anchorLeft,
                anchorRight,
                settlement,
                mKFBack
            ) = createRefs()


            // Sits 137 dp from the top, and every other child is placed relative to this bar.
            PKProgressBarView(
                modifier = Modifier.constrainAs(barView) {
                    top.linkTo(parent.top, 137.dp)
                },
                progressArrayFlow = pkViewModel.pkPoints,
                activity = requireActivity()
            )


            PKAnchorDefaultView(
                modifier = Modifier
                    .width(180.dp)
                    .constrainAs(anchorLeft) {
                        start.linkTo(parent.start)
                        // Each anchor panel overlaps the bar by 10 dp and stretches down to the
                        // bottom of the rank row on its own side.
                        top.linkTo(barView.bottom, (-10).dp)
                        bottom.linkTo(rankLeft.bottom)
                    }, pkViewModel.leftAnchorStatus
            )


            PKAnchorDefaultView(
                modifier = Modifier
                    .width(180.dp)
                    .constrainAs(anchorRight) {
                        end.linkTo(parent.end)
                        top.linkTo(barView.bottom, (-10).dp)
                        bottom.linkTo(rankRight.bottom)
                    }, pkViewModel.rightAnchorStatus
            )


            // Shows durationSeconds while PKING and remainMillis in every other status, matching
            // the counter the tick loop is counting. randomPk falls back to false when there is no
            // result.
            PKCountDownView(
                modifier = Modifier.constrainAs(showTime) {
                    top.linkTo(barView.bottom, (-9).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                pkStatus = countdown,
                timeFlow = if (countdown == PKStatus.PKING) pkViewModel.durationSeconds else pkViewModel.remainMillis,
                randomPk = pkResultState?.randomPk ?: false
            )


            // Both rank rows sit 255 dp below the bar. Each is constrained to the other's edge, so
            // together they split the width into two halves.
            PKRankLeftView(
                modifier = Modifier.constrainAs(rankLeft) {
                    top.linkTo(barView.bottom, 255.dp)
                    start.linkTo(parent.start)
                    end.linkTo(rankRight.start)
                }, pkResultState?.leftPlayerData?.fansRankList, {
                    // Both rank rows share one dialog instance. It is created on the first click
                    // and shown only when it is not already showing, so repeated taps do not stack
                    // dialogs.
                    val fansDialog = fansRankingDialog
                    if (!(fansDialog != null && fansDialog.isShowing())) {
                        if (fansRankingDialog == null) {
                            fansRankingDialog = PKFansRankingDialog(pkViewModel.pkResult)
                        }
                        fansRankingDialog?.show(childFragmentManager, "PKFansRankingDialog")
                    }
                }
            )


            PKRankRightView(
                modifier = Modifier.constrainAs(rankRight) {
                    top.linkTo(barView.bottom, 255.dp)
                    start.linkTo(rankLeft.end)
                    end.linkTo(parent.end)
                }, pkResultState?.rightPlayerData?.fansRankList, {
                    val fansDialog = fansRankingDialog
                    if (!(fansDialog != null && fansDialog.isShowing())) {
                        if (fansRankingDialog == null) {
                            fansRankingDialog = PKFansRankingDialog(pkViewModel.pkResult)
                        }
                        fansRankingDialog?.show(childFragmentManager, "PKFansRankingDialog")
                    }
                }
            )


            // The icon appears when the left player's targetAudioEnable is false or unknown. It is
            // centred vertically on the name row and placed 180 dp from the start edge.
            if (!(pkResultState?.leftPlayerData?.targetAudioEnable ?: false)) {
                Image(
                    painter = painterResource(id = com.fensara.live.R.drawable.pk_mkf_close),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(mKFBack) {
                        bottom.linkTo(nameAndFollow.bottom)
                        top.linkTo(nameAndFollow.top)
                        start.linkTo(parent.start, 180.dp)
                    }.size(24.dp),
                    contentScale = ContentScale.Crop,
                )
            }


            // Shows only the right-hand player, 8 dp above the right rank row.
            PKNameAndFollow(
                modifier = Modifier.constrainAs(nameAndFollow) {
                    bottom.linkTo(rankRight.top, 8.dp)
                    end.linkTo(parent.end, 8.dp)
                },
                name = pkResultState?.rightPlayerData?.userInfo?.nickname ?: "",
                avatar = pkResultState?.rightPlayerData?.userInfo?.avatar,
                followValue = rightUserFollowed,
                anchorInfo = {
                    // Runs in the activity's lifecycleScope inside LoadingTask.execute. The user
                    // info popup opens only when the fetch returns non-null data, and it carries
                    // the right player's channel id.
                    with(requireActivity().lifecycleScope) {
                        launch {
                            LoadingTask.execute {
                                val result =
                                    LiveApiService.getUserInfo(pkResultState?.rightPlayerData?.userInfo?.userId.toString()).data
                                if (result != null) {
                                    val popup = UserInfoPopupDialog(
                                        requireActivity(),
                                        null,
                                        LiveRoomMsgLinkDataUser(
                                            result
                                        ),
                                    )
                                    popup.channelIdValue = pkResultState?.rightPlayerData?.channelId
                                    popup.show()
                                }
                            }
                        }
                    }
                },
                follow = {
                    // The followed flag is set to true before the follow request is made, so the
                    // button changes at once. The request's outcome is not read here.
                    pkResultState?.rightPlayerData?.userInfo?.userId?.let { userId ->
                        pkViewModel.rightUserFollowed.value = true
                        ContactModel.getInstance().followUser(
                            userId.toString(), null, null
                        )
                    }
                }
            )


            // Centred horizontally and aligned vertically with the left rank row, so it sits
            // between the two rank rows.
            Image(painter = painterResource(id = com.fensara.live.R.drawable.icon_vs_1),
                contentDescription = null,
                modifier = Modifier
                    .width(43.dp)
                    .height(20.dp)
                    .constrainAs(vsImg) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(rankLeft.top)
                        bottom.linkTo(rankLeft.bottom)

                    })

            // Shown only while the right anchor is NORMAL and isPkPlaying is true. Once it is
            // closed, it stays hidden until onCreateView runs again.
            if (rightAnchorStatus == AnchorStatus.NORMAL && closeShow) {
                PKShowView(
                    Modifier.constrainAs(showView) { top.linkTo(barView.bottom, 82.dp) },
                    resp = pkViewModel.pkResult.value,
                    hide = { pkViewModel.isPkPlaying.value = false }
                )
            }

            // Drawn only in SETTLEMENT with a non-null result. anchorOne is the left player's user
            // id as a string.
            if (countdown == PKStatus.SETTLEMENT) {
                pkResultState?.let {
                    PKSettlementView(
                        modifier = Modifier.constrainAs(settlement) {
                            top.linkTo(barView.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }, pkResultResp = it, currentAnchorId = pkResultState?.leftPlayerData?.userInfo?.userId.toString()
                    )
                }
            }
        }
    }

    /**
     * Kept across clicks so both rank rows reuse the same dialog. It stays null until the first
     * rank click.
     */
    private var fansRankingDialog: PKFansRankingDialog? = null


}
