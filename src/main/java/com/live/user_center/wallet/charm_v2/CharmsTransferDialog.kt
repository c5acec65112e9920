/*
 * Shows a confirmation dialog for sending charm credit to another user, drawn entirely in Compose
 * inside a DialogFragment. The recipient and amounts come from the preCheckResult LiveData of an
 * activity-scoped view model, so whatever filled that result before the dialog opened is what gets
 * displayed and submitted. Pressing the transfer button posts the recipient id and credit amount
 * as JSON to the transfer endpoint and shows a toast for the outcome. It calls onSuccess on the
 * main dispatcher only when the server reports success, and closes the dialog in every case. The
 * window is made transparent and undimmed, so the Compose backdrop supplies all the styling.
 */
package com.live.user_center.wallet.charm_v2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.getLevelIcon
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Callers set onSuccess before showing the dialog; the view model is resolved against the host
 * activity, so this dialog shares one CharmsTransferViewModel instance with other screens of that
 * activity.
 */
@Suppress("KotlinConstantConditions")
class CharmsTransferDialog : WeakDialogFragment() {

    /**
     * Deferred until first access because requireActivity throws while the fragment is not
     * attached; the activity scope lets a result prepared by the opener be read here.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(CharmsTransferViewModel::class.java)
    }

    /**
     * Every read goes through the same lazy holder, so the provider lookup runs once per dialog
     * instance.
     */
    val viewModel: CharmsTransferViewModel get() = viewModelLazy.value
    /**
     * Invoked only after the server reports a successful transfer, and posted to the main
     * dispatcher; when null, a success shows only the toast and the dismissal.
     */
    var onSuccess: (() -> Unit)? = null

    /**
     * The whole dialog UI; it recomposes whenever preCheckResult emits, and every field shows its
     * null form until a value arrives.
     */
    @Composable
    fun ContentView() {
        // observeAsState ties the LiveData to this composition, and value stays null until the
        // first emission.
        val transformPreCheckData = viewModel.preCheckResult.observeAsState()
        // Full-screen box that centers the card; because onViewCreated clears the window
        // background and dim, this box is the only visible backdrop.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xB3000000)),
            contentAlignment = Alignment.Center
        ) {
            // Padding before the background keeps the white card off the screen edges, while
            // padding after it insets the content inside the card; swapping their order changes
            // which space is painted white.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(top = 32.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.baseline_error_24),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(5.dp))
                    Text(
                        text = StringsHelper.getString("confirm_transfer"),
                        color = colorResource(R.color.color_999999),
                        fontSize = 16.sp
                    )
                }

                // A 100 percent corner radius on a square 74dp box clips the avatar to a circle.
                AsyncImage(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .size(74.dp)
                        .clip(RoundedCornerShape(100)),
                    model = transformPreCheckData.value?.avatar,
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                    text = transformPreCheckData.value?.nickname.toString(),
                    color = colorResource(R.color.color_333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Badges appear only when the flag is exactly true, so a null pre-check result
                    // hides them.
                    if (transformPreCheckData.value?.guild == true)
                        Image(
                            painter = painterResource(R.drawable.mark_agent),
                            contentDescription = null,
                            modifier = Modifier.wrapContentWidth().height(14.dp),
                            contentScale = ContentScale.Fit
                        )
                    Spacer(Modifier.width(2.dp))
                    if (transformPreCheckData.value?.diamondReseller == true)
                        Image(
                            painter = painterResource(R.drawable.minglive_ic_reseller),
                            contentDescription = null,
                            modifier = Modifier.wrapContentWidth().height(14.dp),
                            contentScale = ContentScale.Fit
                        )
                    // The medal adds its own leading spacer only when an icon URL is present, so
                    // no gap is left without a medal.
                    if (transformPreCheckData.value?.medalIcon?.isNotEmpty() == true) {
                        Spacer(Modifier.width(2.dp))
                        AsyncImage(
                            modifier = Modifier.wrapContentWidth().height(14.dp),
                            model = transformPreCheckData.value?.medalIcon,
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // getLevelIcon is called only for a non-null level, and its result is used as
                    // a drawable resource id; a null result skips the image.
                    val levelIcon = transformPreCheckData.value?.level?.let { getLevelIcon(it) }
                    if (levelIcon != null) {
                        Image(
                            painter = painterResource(levelIcon),
                            contentDescription = null,
                            modifier = Modifier.wrapContentWidth().height(14.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text = "ID:",
                        color = colorResource(R.color.color_999999),
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = transformPreCheckData.value?.userId.toString(),
                        color = colorResource(R.color.color_999999),
                        fontSize = 12.sp,
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // The amount sent (optCredit) and the amount the recipient gets (realCredit) are
                // shown separately, but only optCredit is submitted by the transfer button.
                ItemView(StringsHelper.getString("transfer_colon"), transformPreCheckData.value?.optCredit.toString())
                Spacer(modifier = Modifier.height(4.dp))
                ItemView(StringsHelper.getString("received_colon"), transformPreCheckData.value?.realCredit.toString())
                Spacer(modifier = Modifier.height(32.dp))
                Row(
                    modifier = Modifier
                        .padding(horizontal = 17.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                            .background(Color(0xFFE6E7EB), RoundedCornerShape(100))
                            // click without ripple
                            .composed {
                                // composed gives the button its own remembered interaction source,
                                // so the click registers with no ripple indication; dismissing is
                                // the only effect of cancel.
                                val interactionSource = remember { MutableInteractionSource() }
                                clickable(interactionSource = interactionSource, indication = null) {
                                    dismiss()
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = StringsHelper.getString("cancel"),
                            color = Color(0xFFB7BBBF),
                            fontSize = 16.sp
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFFF56D3),
                                        Color(0xFFFF465D),
                                        Color(0xFFFF807F)
                                    )
                                ),
                                RoundedCornerShape(100)
                            )
                            // click without ripple
                            .composed {
                                val interactionSource = remember { MutableInteractionSource() }
                                clickable(interactionSource = interactionSource, indication = null) {
                                    // Launched on the activity's lifecycle scope, not the
                                    // fragment's, so the request keeps running after dismiss
                                    // removes this dialog, for as long as the activity lives.
                                    requireActivity().lifecycleScope.launch {
                                        // The request runs as LoadingTask's action; the failure
                                        // branch shows a generic error toast and dismisses the
                                        // dialog.
                                        LoadingTask.task(
                                            onError = {
                                                ToastUtils.show(StringsHelper.getString("error"))
                                                dismiss()
                                            },
                                            block = {
                                                val uid = transformPreCheckData.value?.userId.toString()
                                                val money = transformPreCheckData.value?.optCredit.toString()
                                                val map = HashMap<String, String>()
                                                map["toUserId"] = uid
                                                map["transformCredit"] = money
                                                val json = GsonHolder.gson.toJson(map)
                                                val body = json.toRequestBody(null)
                                                val api = RetrofitManager.createService(LiveApiService.HOST, LiveApi::class.java)
                                                val apiResult = api.transfer(AccountModel.getToken(), body)
                                                if (apiResult.data?.status == true) {
                                                    // Success means data.status is exactly true, so a
                                                    // missing data object counts as a failure; in both
                                                    // branches the dialog is dismissed afterwards.
                                                    ToastUtils.show(StringsHelper.getString("success"))
                                                    // This uses the enclosing coroutine's launch with
                                                    // Dispatchers.Main, so callers may touch views
                                                    // inside onSuccess; it runs after the success toast
                                                    // is requested.
                                                    launch(Dispatchers.Main) {
                                                        onSuccess?.invoke()
                                                    }
                                                } else {
                                                    // Server-provided tips take precedence over the
                                                    // generic failure text; the non-null assertion below
                                                    // only runs after isNullOrEmpty returned false.
                                                    if (apiResult.data?.tips.isNullOrEmpty()) {
                                                        ToastUtils.show(StringsHelper.getString("failure_of_transaction"))
                                                    }else{
                                                        ToastUtils.show(apiResult.data?.tips!!)
                                                    }
                                                }
                                                dismiss()
                                            }
                                        )
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = StringsHelper.getString("transfer"),
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * One amount line: the label, the charm icon, then the amount in bold accent text; charms
     * arrives already converted to a string by the caller.
     */
    @Composable
    fun ItemView(text: String, charms: String) {
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = colorResource(R.color.color_333333),
                fontSize = 14.sp
            )
            Image(
                modifier = Modifier.size(20.dp),
                painter = painterResource(R.drawable.ic_charming_value),
                contentDescription = null
            )
            Text(
                text = charms,
                color = colorResource(R.color.color_FF4290),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * Builds a ComposeView with the activity as its context, so the dialog has no XML layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the background and dim removes the platform dialog frame, zero decor padding
        // lets content reach the edges, and full width with bottom gravity anchors the window to
        // the bottom of the screen.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setDimAmount(0f)
            window.decorView?.setPadding(0, 0, 0, 0)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
