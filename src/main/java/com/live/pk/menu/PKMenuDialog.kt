/*
 * Shows a bottom-sheet PK settings menu with a microphone toggle and an escape action, drawn in
 * Compose inside a DialogFragment. The menu items are built once from the activity's PKViewModel,
 * and ItemView draws them as icon-and-label cells. Clicking the microphone item sends a toggle
 * request from a GlobalScope coroutine. On success it flips the view model's flag, notifies
 * onMicChangedListener and rewrites the item's own title and icon, which ItemView collects as
 * state. The escape item calls onDismissListener and then dismisses the dialog.
 */
package com.live.pk.menu

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.live.pk.PKViewModel
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.party.popup.menu.PartyMenuItemBean
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import com.fensara.live.widget.compose_ui.CuiTextStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class PKMenuDialog : WeakDialogFragment() {

    /**
     * Called by the escape item just before the dialog dismisses itself.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Receives the new microphone state, only after the server reports success; it runs inside the
     * coroutine launched by the microphone item.
     */
    var onMicChangedListener: ((Boolean) -> Unit)? = null

    /**
     * Scoped to the host activity, so this dialog reads and writes the same PK state as the
     * activity's other users of PKViewModel; the first access needs the fragment to be attached.
     */
    private val pkViewModel: PKViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PKViewModel::class.java)
    }

    /**
     * Built on first use during composition, so the microphone item's first title and icon reflect
     * isMicrophoneOn at that moment; afterwards only the click handler below changes them.
     */
    private val itemBeans: List<PartyMenuItemBean> by lazy {
        val list = mutableListOf<PartyMenuItemBean>()
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString(
                    if (pkViewModel.isMicrophoneOn.value) {
                        "connect_settings_mic_turn_on"
                    } else {
                        "connect_settings_mic_turn_off"
                    }
                ),
                if (pkViewModel.isMicrophoneOn.value) {
                    R.drawable.minglive_connect_settings_microphone
                } else {
                    R.drawable.minglive_connect_settings_microphone_disable
                },
                clickEvent = {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Failures thrown inside the block are handled by the second lambda, which
                        // prints the stack trace and shows the operation-failure toast; the block
                        // throws on purpose to reach it.
                        LoadingTask.runTask(null, { e ->
                            e.printStackTrace()
                            ToastUtils.showToast(StringsHelper.getString("operation_failure"))
                        }) {
                            // Both ids come from the current PK result; if there is no result or
                            // no right-hand player, the block throws before any request is sent.
                            val ls = listOf(
                                pkViewModel.pkResult.value?.pkResultId,
                                pkViewModel.pkResult.value?.rightPlayerData?.userInfo?.userId
                            )
                            val pkResultId = ls[0]
                            val matchUserId = ls[1]
                            if (pkResultId == null || matchUserId == null) {
                                throw IllegalArgumentException()
                            }

                            // Ask the server to switch the microphone to the opposite of its current state
                            val audioEnable = !pkViewModel.isMicrophoneOn.value
                            // Every value is sent as a JSON string, for example audioEnable
                            // "false" when the microphone is currently on; toRequestBody(null)
                            // attaches no media type.
                            val body = GsonHolder.gson.toJson(hashMapOf<String, String>().apply {
                                put("audioEnable", audioEnable.toString())
                                put("pkResultId", pkResultId.toString())
                                put("targetUserId", matchUserId.toString())
                            }).toRequestBody(null)
                            // The call is authenticated with the current account token.
                            val result = RetrofitManager.create(LiveApiService.HOST, LiveApi::class.java)
                                .toggleMic(AccountModel.getToken(), body)
                            if (result.isSuccess()) {
                                // The local flag changes only after a successful response, so it
                                // stays equal to what the server accepted. For example, on becomes
                                // audioEnable false, and success turns isMicrophoneOn to false.
                                pkViewModel.isMicrophoneOn.value = audioEnable
                                onMicChangedListener?.invoke(pkViewModel.isMicrophoneOn.value)

                                // `it` is the clicked item, passed in by ItemView; writing its
                                // title and iconId values recomposes that cell with the new label
                                // and icon.
                                if (pkViewModel.isMicrophoneOn.value) {
                                    it.title.value = StringsHelper.getString("connect_settings_mic_turn_on")
                                    it.iconId.value = R.drawable.minglive_connect_settings_microphone
                                } else {
                                    it.title.value = StringsHelper.getString("connect_settings_mic_turn_off")
                                    it.iconId.value = R.drawable.minglive_connect_settings_microphone_disable
                                }
                            } else {
                                throw Exception("request error")
                            }
                        }
                    }
                    return@PartyMenuItemBean true
                }
            )
        )
        list.add(
            PartyMenuItemBean(
                StringsHelper.getString("pk_menu_escape"),
                R.drawable.ic_pk_menu_escape,
                clickEvent = {
                    onDismissListener?.invoke()
                    dismiss()
                    return@PartyMenuItemBean false
                }
            )
        )
        list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the app's dialog theme in STYLE_NORMAL before the dialog window is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RBDS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The whole dialog body is Compose UI hosted in this view.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ContentView()
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the decor padding, stretches the window to full width and pins it to the bottom,
        // so it sits as a sheet on the screen's bottom edge.
        dialog?.window?.run {
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun ContentView() {
        // At least 148dp tall, on a translucent black background with only the top corners
        // rounded, matching the bottom placement.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 148.dp)
                .background(Color(0xE0000000), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        ) {
            Text(
                text = StringsHelper.getString("setting"),
                modifier = Modifier.padding(16.dp),
                style = CuiTextStyle.defaultStyle().copy(fontSize = 16.sp, color = Color.White)
            )
            // At most four items per row, spaced evenly; the two current items fit in one row.
            FlowRow(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                maxItemsInEachRow = 4
            ) {
                itemBeans.forEach {
                    ItemView(it)
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    @Composable
    private fun ItemView(item: PartyMenuItemBean) {
        // Collecting both values as state lets updates written by the microphone click handler
        // redraw this cell.
        val iconId = item.iconId.collectAsState()
        val title = item.title.collectAsState()
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = iconId.value),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .composed {
                        clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null
                        ) {
                            // Passes the item itself so its handler can update that item's own
                            // title and icon.
                            item.clickEvent(item)
                        }
                    }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = title.value,
                color = Color(0xFFB6B6B6),
                fontSize = 10.sp
            )
        }
    }
}
