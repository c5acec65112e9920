/*
 * Hosts the charms transfer screen: a Compose form whose fields and results live in an
 * activity-scoped view model, plus an observer that reacts to pre-check results. When a pre-check
 * passes, earlier results are cleared and a confirmation dialog is shown, and that dialog's
 * success clears the form and runs the caller's completion callback. When a pre-check fails, the
 * message goes into one of two result flows according to its text. The bottom of the screen shows
 * the daily remaining transfer count and amount, and a gradient transfer button whose click is
 * handled by ContentViewTransferClick.
 */
package com.live.user_center.wallet.charm_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper

class CharmsTransferFragment : Fragment() {

    /**
     * Scoped to the activity, not the fragment, so every component that asks the same activity's
     * provider shares this state.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CharmsTransferViewModel::class.java)
    }
    var dialogVisible = false

    /**
     * Runs only from the dialog's success path, after the form has been reset.
     */
    var onCompleteCallback: (() -> Unit)? = null

    // The first emission of the pre-check result is skipped
    var isFirstEmission = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer is bound to this fragment's view lifecycle, so it is removed when the view
        // is destroyed. The value replayed to a new view's observer is skipped.
        isFirstEmission = true
        viewModel.preCheckResult.observe(viewLifecycleOwner) {
            if (isFirstEmission) {
                isFirstEmission = false
                return@observe
            }
            if (it?.status == true) {
                // Both result flows are cleared before the dialog opens so that an error from an
                // earlier attempt is not still shown behind it.
                viewModel.transferResult.value = Result("", ResultCode.Null)
                viewModel.submitResult.value = Result("", ResultCode.Null)
                val dialog = CharmsTransferDialog()
                // After a successful transfer, the target UID, both results and the amount are
                // cleared so the form starts empty for the next transfer.
                dialog.onSuccess = {
                    viewModel.targetUid.value = ""
                    viewModel.transferResult.value = Result("", ResultCode.Null)
                    viewModel.submitResult.value = Result("", ResultCode.Null)
                    viewModel.amountText.value = ""
                    onCompleteCallback?.invoke()
                }
                dialog.show(requireActivity().supportFragmentManager, "CharmsTransferDialog")
            } else {
                // A null result counts as a failure and shows the generic error string.
                val tips = it?.tips ?: StringsHelper.getString("error")
                // The message text picks the destination: text containing "not exist" or "Reseller
                // or Agency" goes to transferResult, and any other message goes to submitResult.
                if (tips.contains("not exist") || tips.contains("Reseller or Agency")){
                    viewModel.transferResult.value = Result(tips, ResultCode.Error)
                }else{
                    viewModel.submitResult.value = Result(tips, ResultCode.Error)
                }
            }
        }

        return ComposeView(requireActivity()).apply {
            setContent {
                ContentView()
            }
        }
    }

    @Composable
    fun ContentView() {

        // Each collected flow makes the UI recompose when its value changes.
        val targetUid by viewModel.targetUid.collectAsState()
        val amountText by viewModel.amountText.collectAsState()
        val transformBaseInfo by viewModel.transformBaseInfo.collectAsState()
        val transferResult by viewModel.transferResult.collectAsState()
        val submitResult by viewModel.submitResult.collectAsState()

        val formContent = LazyColumnContent(
            rememberUpdatedState(targetUid), rememberUpdatedState(transferResult), rememberUpdatedState(amountText),
            rememberUpdatedState(submitResult), rememberUpdatedState(transformBaseInfo), this@CharmsTransferFragment
        )
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 12.dp)
            ) {
                // The scrollable form sits behind the bottom-aligned column, so the count texts
                // and button stay pinned to the bottom of the screen.
                formContent(this)
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement =  Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The count left today is the daily limit minus the count already used, with a
                // missing value read as 0. For example, limit 5 and used 7 gives -2, which is
                // raised to 0 below; with no base info loaded, the result is 0.
                var curTransformCount = (transformBaseInfo?.dayOptCount
                    ?: 0L) - (transformBaseInfo?.todayOptCount ?: 0L)
                if (curTransformCount < 0) {
                    curTransformCount = 0
                }
                // This text appears only when the server sets showDayOptCount to true; a null flag
                // hides it.
                if (transformBaseInfo?.showDayOptCount == true) {
                    Text(
                        text = StringsHelper.getString("daily_transfer_times")
                            .format(curTransformCount.toString()),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.color_999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // Same clamped subtraction as above, applied to the credit amount: for example,
                // 1000 minus 300 shows 700.
                var curAddCharmCount = (transformBaseInfo?.dayTransformCreditCount
                    ?: 0L) - (transformBaseInfo?.todayTransformCreditCount ?: 0L)
                if (curAddCharmCount < 0) {
                    curAddCharmCount = 0
                }
                if (transformBaseInfo?.showDayTransformCreditCount == true) {
                    Text(
                        text = StringsHelper.getString("daily_transfer_amount")
                            .format("$curAddCharmCount"),
                        modifier = Modifier.fillMaxWidth()
                            .padding(top = 4.dp),
                        color = colorResource(R.color.color_999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }

                val gradientColors = listOf(
                    Color(0xFFFF56D3),
                    Color(0xFFFF465D),
                    Color(0xFFFF807F)
                )
                // The source is remembered so that it survives recomposition; with indication set
                // to null, the button shows no ripple when pressed.
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .padding(start = 25.dp,
                            top = 6.dp,
                            end = 25.dp
                        )
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(
                            brush = Brush.horizontalGradient(colors = gradientColors),
                            shape = RoundedCornerShape(100)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // The entered user and amount go to the server's pre-check.
                            lifecycleScope.launch { with(ConfirmTransform) { confirmTransform() } }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = StringsHelper.getString("transfer"),
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                }
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}
