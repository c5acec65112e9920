/*
 * Shows a confirmation card over the live PK screen that lets the user either close it or confirm
 * running away from the current PK. The fragment hosts a ComposeView whose content is ContentView.
 * onViewCreated then strips the dialog window's background, dim and padding so only the Compose
 * card is visible. Confirming reads the current result from the activity-scoped PKViewModel and
 * sends closerRunaway with its pkResultId. A successful response is pushed back into the same view
 * model for other observers, and the dialog is dismissed afterwards.
 */
package com.live.pk.escape

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.pk.PKViewModel
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat

/**
 * pk-逃跑弹窗
 */
class PKEscapeDialog : DialogFragment() {
    companion object {
    }

    /**
     * Scoped to the activity, so this dialog reads and updates the same PK state as the screen
     * that opened it. Because it is lazy, it is first resolved inside the confirm click, where
     * requireActivity needs the fragment to still be attached.
     */
    private val pkViewModel: PKViewModel by lazy {
        ViewModelProvider(requireActivity())[PKViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Turns off AutoSize density adaptation on these resources before the view is built, so
        // the dp and sp sizes in ContentView are used without AutoSize scaling.
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        return ComposeView(requireContext()).apply {
            setContent {
                ContentView()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        // A transparent background and a zero dim amount remove the window's default frame and
        // shade, leaving the rounded white card from ContentView as the only visible surface.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setDimAmount(0f)
        // Zero decor padding plus MATCH_PARENT width lets the card span the window edge to edge,
        // with only its own 24dp horizontal padding as margin. The height wraps to the card
        // content.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Composable
    fun ContentView() {
        val outerPadding = 17.dp

        // Padding comes before background, so the 24dp strip on each side stays transparent and
        // the white rounded card is drawn only inside it. Example: on a 360dp-wide window the card
        // is 312dp wide, and after the Column's 17dp on each side the content is 278dp.
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(Color.White, RoundedCornerShape(16.dp)),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = outerPadding)
                    .fillMaxWidth()
                ,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = StringsHelper.getString("pk_escape_dialog_title"),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.color_333333),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = StringsHelper.getString("pk_escape_dialog_content"),
                    fontSize = 12.sp,
                    color = colorResource(R.color.color_999999),
                    textAlign = TextAlign.Center,
                )

                // 与底部元素间距
                Spacer(modifier = Modifier.height(24.dp))

                // 底部按钮
                Row(
                    modifier = Modifier
                        .padding(bottom = 23.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Used as the corner radius for both 44dp-high buttons. Since it exceeds half
                    // the height, the corners are clamped and each button renders with fully
                    // rounded ends.
                    val shape = 25.dp
                    // Both buttons take weight 1f, so they split the row width left after the 12dp
                    // spacer equally. With 278dp of content, each button is (278 - 12) / 2 = 133dp
                    // wide.
                    Box(
                        modifier = Modifier
                            .height(44.dp)
                            .weight(1f)
                            .background(colorResource(R.color.color_F3F3F3), RoundedCornerShape(shape))
                            // click without ripple
                            .composed {
                                // composed lets remember run per modifier instance, so each button
                                // keeps its own interaction source across recompositions. This
                                // button only dismisses the dialog, and no request is made.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { dismiss() }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = StringsHelper.getString("close"),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color(0xFF8A8F99),
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(
                        modifier = Modifier
                            .height(44.dp)
                            .weight(1f)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFFF56D4),
                                        Color(0xFFFF4752),
                                        Color(0xFFFF8080),
                                    )
                                ), RoundedCornerShape(shape)
                            )
                            // click without ripple
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // The confirm tap is logged with the current user id before
                                    // any state is checked, so it is recorded even when no request
                                    // is sent.
                                    LiveLogHelper.instance.onEventLog(
                                        LiveLogType.PkCloserRunawaySure,
                                        UserIdExtData(AccountModel.instance.getUserId().toString())
                                    )

                                    val currentPKResultResp = pkViewModel.pkResult.value

                                    // If there is no current result, or its pkResultId is null,
                                    // the tap does nothing further and the dialog stays open.
                                    if (null != currentPKResultResp) {
                                        currentPKResultResp.pkResultId?.toLong()?.let {
                                            // Runs in the fragment's lifecycleScope, so the
                                            // request is cancelled if the fragment is destroyed
                                            // first.
                                            lifecycleScope.launch {
                                                LoadingTask.runTask {
                                                    val response = LiveApiService.instance.service.closerRunaway(
                                                        AccountModel.instance.getToken(),
                                                        it
                                                    )

                                                    if (response.isSuccess()) {
                                                        // On success the returned result replaces the view
                                                        // model's current one, so observers of pkResult
                                                        // refresh. On failure the server message is shown as
                                                        // a toast, with "--" when it is null.
                                                        pkViewModel.updatePkResult(response.data)
                                                    } else {
                                                        ToastUtils.showToast(response.msg ?: "--")
                                                    }
                                                }
                                                // Runs after runTask returns, whether the call
                                                // succeeded or failed, so the dialog closes in both
                                                // cases.
                                                dismissAllowingStateLoss()
                                            }
                                        }
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier,
                            text = StringsHelper.getString("btn_continue"),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                        )

                    }
                }
            }
        }
    }
}
