/*
 * Shows a sheet of warning reasons and, when one is tapped, posts it for the current channel to
 * the live API, closing only once the server reports success. Callers fill reasons and set
 * channelId, and Content collects that flow so the rows redraw whenever a new list is posted. A
 * tap starts a coroutine in the fragment's lifecycleScope, wrapped in LoadingTask. It builds a
 * JSON body from the tapped entry, calls submitWarning with the account token and shows a toast
 * with the outcome. Set channelId before the user taps, since it is read at click time.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.LoadingTask
import com.fensara.live.strings.StringKey
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.errorMessage
import com.fensara.live.utils.getString
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class WarningReasonDialog : BaseDialogFragment() {

    /**
     * Backs isGiftPacksDialog. Nothing in this class reassigns it, so that override always returns
     * true.
     */
    private var cancelable = true

    // Warning reason list
    val reasons = MutableStateFlow<List<PatrolWarnInfo>?>(null)

    /**
     * Sent as the "channelId" field of every submission. If it is never set, an empty string is
     * sent.
     */
    var channelId: String = ""

    override fun isGiftPacksDialog(): Boolean = cancelable

    @Composable
    override fun Content() {
        // Turns the flow into Compose state, so posting a new list recomposes the rows.
        val reasons by this.reasons.collectAsState()

        // Rounds only the top corners and caps the sheet's height at 442dp.
        Column(
            modifier = Modifier
                .fillMaxWidth(1F)
                .heightIn(0.dp, 442.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "Warning Reason",
                color = Color(0xFFC2C2C5),
                fontSize = 16.sp
            )
            // The leading and trailing 12dp spacer items scroll together with the rows.
            LazyColumn {
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The row count follows the current list and is zero when it is null. Each row
                // reads its entry with getOrNull, so an index past the end gives a "--" label and
                // an empty key and reason.
                items(reasons?.size ?: 0) { index ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 12.dp)
                            .composed {
                                // Clickable without ripple; submits the selected warning reason
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The request runs in the fragment's lifecycleScope, so it is
                                    // tied to the fragment's lifecycle rather than to this
                                    // composable.
                                    lifecycleScope.launch {
                                        // Failures passed to the throwable callback are printed
                                        // and shown as a generic error toast. The dialog stays
                                        // open, so the user can tap again.
                                        LoadingTask.execute(
                                            throwable = {
                                                it.printStackTrace()
                                                ToastUtils.show(getString(StringKey.error))
                                            }) {
                                            // For a tap on the second row (index 1), both key and
                                            // warnReason come from reasons[1]. A missing entry or
                                            // missing field is sent as an empty string, and
                                            // liveFrame is always null.
                                            val map = hashMapOf(
                                                "channelId" to channelId,
                                                "key" to (reasons?.getOrNull(index)?.key.orEmpty()),
                                                "liveFrame" to null,
                                                "warnReason" to (reasons?.getOrNull(index)?.warnReason
                                                    .orEmpty())
                                            )
                                            // The map is serialized with the shared Gson instance,
                                            // and the body is created with no media type.
                                            val body = GsonHolder.gson.toJson(map).toRequestBody(null)
                                            val api =
                                                RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                                            // The token is read from the account model at tap
                                            // time, not when the dialog opens.
                                            val result = api.submitWarning(
                                                AccountModel.instance.token,
                                                body
                                            )
                                            // On success the dialog shows a success toast and
                                            // dismisses. Otherwise it shows the server's message
                                            // and stays open, so another reason can be chosen.
                                            if (result.isSuccess()) {
                                                ToastUtils.show(getString(StringKey.success))
                                                dismiss()
                                            } else {
                                                ToastUtils.show(result.errorMessage())
                                            }
                                        }
                                    }
                                }
                            },
                    ) {
                        // Shows "--" when the entry or its warnReason is null.
                        Text(
                            text = reasons?.getOrNull(index)?.warnReason ?: "--",
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.color_333333),
                            fontSize = 14.sp
                        )
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            // A 1dp divider, inset 16dp on both sides, separates the list from the cancel action.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF1F1F1))
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Cancel",
                modifier = Modifier
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Closes the dialog without sending anything.
                            dismiss()
                        }
                    },
                color = Color(0xFF666666),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
