/*
 * Shows an incoming PK invitation as a full-width dialog with the inviter's avatar, nickname and
 * uid, an accept button, and a refuse label that also shows a countdown. The coroutine in
 * onCreateView lowers the countdown StateFlow on each emission of the activity-scoped
 * AnchorLiveRoomViewModel.second flow, and ContentView reads that same flow to redraw the refuse
 * label. Accepting posts the invite record id to acceptPkInvite and passes the returned data to
 * the shared PKViewModel. Refusing, by tap or by timeout, dismisses the dialog and then calls
 * refuseInvite. All network calls run in the activity's lifecycleScope rather than the fragment's.
 */
package com.live.pk.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.live.AnchorLiveRoomViewModel
import com.live.pk.PKViewModel
import com.live.pk.PkInviteInfo
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The invitation is held for the dialog's whole life. Every log report keys on
 * inviterUserInfo?.userId.toString(), which yields the text "null" when the inviter or the id is
 * missing.
 */
class PKInvitationDialog(private val pkInviteInfo: PkInviteInfo) : WeakDialogFragment() {
    /**
     * Starts at 10 and is written only by the collector in onCreateView. ContentView observes it
     * through collectAsState, so every change redraws the refuse label.
     */
    private val countDown by lazy {
        MutableStateFlow(10L)
    }

    /**
     * Both view models are fetched with the activity as owner, so the dialog shares their
     * instances with the host screen. The lazy delegate delays the lookup until first use, when
     * requireActivity() can succeed.
     */
    private val anchorLiveRoomViewModel by lazy { ViewModelProvider(requireActivity())[AnchorLiveRoomViewModel::class.java] }
    private val pkViewModel by lazy { ViewModelProvider(requireActivity())[PKViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so a recreated view reports the popup again.
        LiveLogHelper.get().report(
            LiveLogType.PopInvitePK,
            UserIdExtData(pkInviteInfo.inviterUserInfo?.userId.toString())
        )
        // Collection runs in the fragment's lifecycleScope and stops when that scope ends.
        lifecycleScope.launch {
            // Each tick lowers the countdown; once it reaches zero the invitation is refused automatically
            anchorLiveRoomViewModel.elapsedSeconds.collectLatest {
                // Worked trace: from 10, ten emissions bring the value to 0. The eleventh emission
                // takes the timeout branch below.
                if (countDown.value > 0) {
                    countDown.value--
                } else if (countDown.value <= 0) {
                    LiveLogHelper.get().report(
                        LiveLogType.PopInvitePkRefuseTimeout,
                        UserIdExtData(pkInviteInfo.inviterUserInfo?.userId.toString())
                    )
                    // The value drops below zero here, so the label shows a negative count if it
                    // redraws before the dialog disappears.
                    countDown.value--
                    dismissAllowingStateLoss()
                    // The refusal is launched in the activity's scope, so the call does not depend
                    // on the fragment that was just dismissed above.
                    requireActivity().lifecycleScope.launch {
                        // With a null inviteRecordId no refusal is sent, but the dialog has
                        // already closed.
                        pkInviteInfo.inviteRecordId?.let {
                            try {
                                LiveApiService.refuseInvite(
                                    it
                                )
                            } catch (e: Exception) {
                                // Failures are only printed. The user gets no message, and the
                                // dialog stays closed.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        // A ComposeView is the whole dialog body. Its content reads the countdown state, so timer
        // ticks redraw it without rebuilding the view.
        return ComposeView(requireContext()).apply {
            this.setContent {
                ContentView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the dialog window draw behind the system bars, so the decor view adds no insets of
        // its own.
        dialog?.window?.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        dialog?.window?.run {
            // Leaves the room behind undimmed. Zero decor padding together with a MATCH_PARENT
            // width leaves the 24dp horizontal padding in ContentView as the only side margin.
            setDimAmount(0f)
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // Touches outside the card do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    @Composable
    fun ContentView() {
        // Each countdown change makes the composition that reads this value recompose, which
        // updates the refuse label's number.
        val countDownValue by countDown.collectAsState()
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp)
                )
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // Only an explicit true selects the random-PK title. Both null and false fall back
                // to the fixed invite title.
                Text(
                    text = if (pkInviteInfo.randomPk == true) StringsHelper.getString("randomly_pk") else "PK Invite",
                    color = colorResource(R.color.color_333333),
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp,
                )
                Spacer(modifier = Modifier.height(9.dp))
                AsyncImage(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(40.dp)),
                    model = pkInviteInfo.inviterUserInfo?.avatar,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = pkInviteInfo.inviterUserInfo?.nickname ?: "--",
                    color = colorResource(R.color.color_333333),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A missing inviterUserInfo or uid is printed by the string template as "ID:
                    // null".
                    Text(
                        text = "ID: ${pkInviteInfo.inviterUserInfo?.uid}",
                        color = colorResource(R.color.color_999999),
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.height(18.dp))
                // A 215dp by 32dp pill with a three-stop horizontal gradient. Modifier.composed
                // supplies a composition context, so remember can be used inside the modifier
                // chain.
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(215.dp)
                        .background(
                            shape = RoundedCornerShape(25.dp),
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF56D4),
                                    Color(0xFFFF4752),
                                    Color(0xFFFF8080)
                                )
                            ),
                        )
                        .composed {
                            // A null indication removes the press ripple. The interaction source
                            // is remembered, so it survives recomposition.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    LiveLogHelper.get().report(
                                        LiveLogType.PopInvitePkAccept,
                                        UserIdExtData(pkInviteInfo.inviterUserInfo?.userId.toString())
                                    )
                                    requireActivity().lifecycleScope.launch {
                                        // The request body is a JSON object with one key, for
                                        // example {"inviteRecordId":"abc"}, or an empty string
                                        // value when the record id is null. The token comes from
                                        // AccountModel at click time.
                                        LoadingTask.runTask(
                                            onError = {
                                                ToastUtils.show(StringsHelper.getString("error"))
                                            },
                                            block = {
                                                val map = hashMapOf<String, String>(
                                                    "inviteRecordId" to (pkInviteInfo.inviteRecordId
                                                        ?: "")
                                                )
                                                val json = GsonHolder.gson.toJson(map)
                                                val body = json.toRequestBody()
                                                val acceptPkInvite =
                                                    RetrofitManager.createService<LiveApi>(LiveApiService.HOST)
                                                        .acceptPkInvite(
                                                            AccountModel.instance.token,
                                                            body
                                                        )
                                                val code = acceptPkInvite.code
                                                if (code == 1) {
                                                    // Code 1 shows the server message, or "--" when the
                                                    // message is null. Code 0 hands the result data to
                                                    // PKViewModel. Any other code does nothing here.
                                                    ToastUtils.show(acceptPkInvite.msg ?: "--")
                                                } else if (code == 0) {
                                                    pkViewModel.updatePkResult(acceptPkInvite.data)
                                                }
                                            }
                                        )
                                        // The dismiss comes after runTask in the same
                                        // activity-scoped coroutine, not from the fragment's own
                                        // scope.
                                        dismiss()
                                    }
                                }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = StringsHelper.getString("accept"),
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // The live countdown value is passed as the format argument of the localized
                // string, so the refuse label always shows the current count.
                Text(
                    text = String.format(StringsHelper.getString("connect_invitation_refuse_countdown"),countDownValue),
                    color = colorResource(R.color.color_999999),
                    fontSize = 13.sp,
                    modifier = Modifier.composed {
                        clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                LiveLogHelper.get().report(
                                    LiveLogType.PopInvitePkRefuse,
                                    UserIdExtData(pkInviteInfo.inviterUserInfo?.userId.toString())
                                )
                                requireActivity().lifecycleScope.launch {
                                    // The dismissal happens before the network call, so the dialog
                                    // closes without waiting for the refusal. Unlike the timeout
                                    // path, this path uses dismiss, not dismissAllowingStateLoss.
                                    dismiss()
                                    pkInviteInfo.inviteRecordId?.let {
                                        try {
                                            LiveApiService.refuseInvite(
                                                it
                                            )
                                        } catch (e: Exception) {
                                            // As on the timeout path, a failed refusal is only
                                            // printed, and the user is not told.
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        )
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    companion object
}
