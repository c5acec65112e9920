/*
 * Builds a Compose dialog for moving charm balance into credits; its inline error row is
 * VerifyErrorView (VerifyErrorView.kt). The fragment's content lambda reads the view model's LiveData and StateFlow holders,
 * so balances, the entered amount, tips and the confirm countdown update as those values change.
 * Pressing the button runs a chain of local checks on the entered amount against limits in
 * transferBaseData, and stops at the first failing rule with a Result message. If every check
 * passes, it starts charmCreditTransfer under LoadingTask and then either clears the data or
 * republishes the server result. finallyOperation resets the view model and notifies the owner
 * through onCompleteCallback.
 */
package com.live.user_center.wallet.charm_v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The dialog is driven entirely by CharmsTransferViewModel. The Compose content writes user input
 * into its holders and reads limits and results back from it.
 */
class CharmCreditTransferFragment : BaseDialogFragment() {
    companion object {
        /**
         * A mutable companion value, so every instance of the fragment shares the same setting.
         */
        var DEFAULT_INDEX = 0
    }

    /**
     * The view model is scoped to this fragment, so its state lives as long as the fragment
     * instance and is cleared by hand in finallyOperation.
     */
    val viewModel: CharmsTransferViewModel by viewModels()

    /**
     * Invoked from finallyOperation after the view model has been reset.
     */
    var onCompleteCallback: (() -> Unit)? = null
    /**
     * Used as the re-entry flag for the confirm button. The click handler acts only while this is
     * false, sets it to true during validation, and sets it back to false on every early exit
     * except a started transfer.
     */
    var dialogVisible = false
    /**
     * Supplies the Compose content for the dialog. Everything inside the returned lambda reads
     * view model state, so it is re-evaluated whenever observed LiveData or StateFlow values
     * change.
     */
    override fun onCreateContentView(): @Composable (() -> Unit) {
        return {
            // Null until the view model publishes base data; every later read falls back to 0, 0L
            // or false through the elvis operators.
            val transformBaseInfo =
                viewModel.transferBaseData.observeAsState(null)
            // Clears any previous transfer error and inline tip, then asks the view model for the
            // charm data that fills transferBaseData.
            LaunchedEffect(Unit) {
                viewModel.transferErrorMsg.value = null
                viewModel.tipFlow.value = null
                viewModel.getCharming()
            }
            // The fixed 540dp height bounds the layout, so the bottom Box below can fill the
            // remaining space and pin the button to the bottom.
            Column(modifier = Modifier.height(540.dp)) {
                Text(
                    text = com.fensara.live.strings.StringsHelper.text("charm_transfer"),
                    color = Colors.title_1,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W500,
                    modifier = Modifier
                        .padding(top = 16.dp, start = 16.dp)
                )
                // The fallback 0 / 100 evaluates to 0, so each figure shows the raw value or 0
                // when no data has arrived. For example, a currentCoin of 2500 renders as "2500".
                BalanceView(
                    40.dp,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    jewelText = "${transformBaseInfo.value?.currentCoin ?: 0 / 100}",
                    creditsText = "${transformBaseInfo.value?.currentCredit ?: 0 / 100}",
                    jewelReceived = "${transformBaseInfo.value?.todayPayoutCoin ?: 0 / 100}",
                    jewelDiamond = "${transformBaseInfo.value?.todayOfferCoin ?: 0 / 100}",
                    title1 = StringsHelper.text("jewel_received"),
                    title2 = StringsHelper.text("jewel_diamond"),
                    receivedOnClick = {

                    },
                    diamondOnClick = {

                    },
                    monthlyCharmBalanceData = transformBaseInfo
                )
                // Receives the same observed base-data state plus the currently entered amount
                // parsed as a Long.
                TransferSchedule(
                    transformBaseInfo = transformBaseInfo,
                    text = "${viewModel.creditText.value.toLongOrNull()}",
                )


                // Holds the amount entry, tip row, usage figures and footer tip in a scrollable
                // area, so they stay reachable within the fixed dialog height.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                ) {
                    Row (
                        Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                Colors.border_line_default,
                                shape = RoundedCornerShape(4.dp)
                            ).padding( 12.dp),

                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(text = StringsHelper.text("charms_transfer_input_text_credit"),
                            fontSize = 14.sp,
                            color = Colors.text_third)
                        // Every keystroke is stored as-is in creditText. The Number keyboard type
                        // only affects the soft keyboard layout; later code tolerates non-numeric
                        // text with toLongOrNull.
                        TextField(
                            value = viewModel.creditText.value,
                            onValueChange = {
                                viewModel.creditText.value =
                                    it
                            },
                            shape = RoundedCornerShape(2.dp),
                            maxLines = 1,
                            singleLine = true,
                            minLines = 1,
                            textStyle = LocalTextStyle.current.copy(
                                textAlign = TextAlign.End,
                                fontSize = 14.sp,
                            ),
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .background(Color.Transparent),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                focusedIndicatorColor = Colors.text_body,
                                unfocusedIndicatorColor = Color.Transparent,
                                cursorColor = Colors.text_body,
                                focusedTextColor = Colors.text_body,
                            ),
                            placeholder = {
                                Row {
                                    // Material3 shows the placeholder only while the field is
                                    // empty. The empty field therefore shows either the red tip
                                    // text or the plain hint, depending on showTipText.
                                    if (viewModel.showTipText.value == true) {
                                        Image(
                                            painter = painterResource(id = R.drawable.baseline_error_24),
                                            contentDescription = null,
                                            modifier = Modifier.size(14.dp),
                                            contentScale = ContentScale.Crop,
                                            colorFilter = ColorFilter.tint(
                                                Colors.text_bad_4
                                            )
                                        )
                                        Spacer(modifier = Modifier.width(2.dp))
                                        Text(
                                            text = viewModel.tipText.value,
                                            color = Colors.text_bad_4
                                        )
                                    } else {
                                        Text(
                                            text = viewModel.hintText.value,
                                            color = Colors.text_placeholder
                                        )
                                    }
                                }
                            },
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.None,
                                keyboardType = KeyboardType.Number
                            )
                        )
                    }

                    Box (
                        Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()){
                        // Collecting tipFlow as state makes this row appear as soon as the button
                        // handler assigns a Result, and disappear when it is reset to null.
                        if (viewModel.tipFlow.collectAsState().value != null){
                            VerifyErrorView(errorStr =  viewModel.tipFlow.value?.msg ?: "")
                        }
                    }


                    // Both figures multiply credits by aimeProp. For example, an entry of 200 with
                    // an aimeProp of 3 shows "600", and an unparsable entry counts as 0.
                    ConsumedContainer(
                        dayUsedAime = "${(viewModel.creditText.value.toLongOrNull() ?: 0L) * (transformBaseInfo.value?.aimeProp ?: 0L)}",
                        todayUsedAime = "${(transformBaseInfo.value?.todayUsedCredit ?: 0L) * (transformBaseInfo.value?.aimeProp ?: 0L)}"
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = StringsHelper.text("charms_transfer_tip"),
                        color = Colors.text_third,
                        fontSize = 12.sp
                    )
                }


                // Aligned to BottomStart so the button sits at the bottom of the 540dp column,
                // with the progress indicator drawn in the same box while loadingState is true.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    val loadingModifier =
                        Modifier
                    // loadingState is observed with a default of false, so no indicator appears
                    // before the LiveData has a value.
                    if (viewModel.loadingState.observeAsState(false).value) {
                        Box(modifier = loadingModifier) {
                            CircularProgressIndicator()
                        }
                    }

                    // The click handler validates in a fixed order: the daily operation count, a
                    // non-empty inputText, a non-empty creditText, the minimum baseCount, the
                    // multiple rule, then the daily credit ceiling. Each failure publishes a
                    // Result and releases the dialogVisible flag.
                    Button(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(bottom = 16.dp, end = 16.dp, start = 16.dp),
                        shape = RoundedCornerShape(18.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Colors.btn_primary_bg_1,
                            contentColor = Colors.btn_secondary_text_active
                        ),
                        onClick = {
                            // Guards against re-entry while a transfer is being validated or started
                            if (!dialogVisible) {
                                dialogVisible = true
                                // The daily count check applies only when showDayOptCount is true.
                                // For example, a dayOptCount of 3 with a todayOptCount of 3 gives
                                // a leftOpt of 0, which rejects the click.
                                if (transformBaseInfo.value?.showDayOptCount == true) {
                                    var leftOpt = (transformBaseInfo.value?.dayOptCount
                                        ?: 0) -
                                            (transformBaseInfo.value?.todayOptCount ?: 0)
                                    // Negative remainders, where todayOptCount is larger than
                                    // dayOptCount, are clamped to 0 so they take the same
                                    // limit-reached path.
                                    leftOpt = if (leftOpt < 0) 0 else leftOpt
                                    if (leftOpt <= 0) {
                                        // Limit failures go through resultFlow, unlike the
                                        // empty-input case below, which uses the inline tipFlow
                                        // row.
                                        viewModel.resultFlow.value =
                                            Result(
                                                com.fensara.live.strings.StringsHelper.text("charms_transfer_tip_times_limit"),
                                                ResultCode.Error
                                            )
                                        dialogVisible = false
                                        return@Button
                                    }
                                }
                                // This emptiness check reads inputText, while the amount itself is
                                // parsed from creditText in the else branch.
                                if (viewModel.inputText.value.isEmpty()) {
                                    viewModel.tipFlow.value =
                                        Result(
                                            com.fensara.live.strings.StringsHelper.text("charms_transfer_tip_1"),
                                            ResultCode.Error
                                        )
                                } else {
                                    // An empty or non-numeric entry parses to 0, so it would fail
                                    // the baseCount comparison whenever baseCount is positive.
                                    val input = viewModel.creditText.value.toLongOrNull() ?: 0
                                    if (viewModel.creditText.value.isNotEmpty()) {
                                        // For example, a baseCount of 100 with an entry of 50
                                        // skips to the else branch, which reports the
                                        // minimum_transfer text followed by " 100".
                                        if (input >= (transformBaseInfo.value?.baseCount ?: 0)) {
                                            // With mulCheck on, the amount must be a positive
                                            // multiple of mulCheckBaseCredit. For example, 25
                                            // against a base of 10 leaves 5, so it fails; 30
                                            // passes.
                                            if (transformBaseInfo.value?.mulCheck == true) {
                                                val multipleValue =
                                                    viewModel.creditText.value.toLongOrNull()
                                                val multiple = transformBaseInfo.value?.mulCheckBaseCredit ?: 1L
                                                if (multipleValue == null || multipleValue <= 0L || multipleValue % multiple != 0L) {
                                                    viewModel.resultFlow.value =
                                                        Result(
                                                            "Enter a multiple of ${transformBaseInfo.value?.mulCheckBaseCredit}",
                                                            ResultCode.Error
                                                        )
                                                    dialogVisible = false
                                                    return@Button
                                                }
                                            }
                                            // The remaining daily credit is
                                            // dayTransformCreditCount minus
                                            // todayTransformCreditCount, clamped to 0. For
                                            // example, 5000 minus 4800 leaves 200, so an entry of
                                            // 300 is rejected.
                                            if (transformBaseInfo.value?.showDayTransformCreditCount == true) {
                                                val leftCredit =
                                                        (transformBaseInfo.value?.dayTransformCreditCount
                                                            ?: 0) -
                                                        (transformBaseInfo.value?.todayTransformCreditCount
                                                            ?: 0)
                                                if ((if (leftCredit >= 0)
                                                        leftCredit
                                                    else
                                                        0) < input
                                                ) {
                                                    viewModel.resultFlow.value =
                                                        Result(
                                                            com.fensara.live.strings.StringsHelper.text("charms_transfer_tip_amount_limit"),
                                                            ResultCode.Error
                                                        )
                                                    dialogVisible = false
                                                    return@Button
                                                }
                                            }
                                            // LoadingTask.runTask receives two callbacks.
                                            // startCallback launches the transfer and clears
                                            // doLoading once charmCreditTransfer returns. task
                                            // polls doLoading once per second, then reads
                                            // transferResult.
                                            lifecycleScope.launch {
                                                LoadingTask.runTask(
                                                    startCallback = {
                                                        lifecycleScope.launch {
                                                            viewModel.charmCreditTransfer()
                                                            viewModel.doLoading = false
                                                        }
                                                        null
                                                    },
                                                    task = {
                                                        while (viewModel.doLoading) {
                                                            delay(1000)
                                                        }

                                                        if (viewModel.transferResult.value?.code == ResultCode.Success) {
                                                            viewModel.clearData()


                                                        } else {
                                                            viewModel.resultFlow.value =
                                                                viewModel.transferResult.value
                                                        }

                                                        null
                                                    }
                                                )
                                            }
                                            // Returning here skips the dialogVisible = false at
                                            // the end, so the flag stays true and further clicks
                                            // are ignored after a transfer has been started.
                                            return@Button
                                        } else {
                                            viewModel.resultFlow.value =
                                                Result(
                                                    com.fensara.live.strings.StringsHelper.text("minimum_transfer") + " ${transformBaseInfo.value?.baseCount}",
                                                    ResultCode.Error
                                                )
                                        }
                                    } else {
                                        viewModel.resultFlow.value =
                                            Result(
                                                com.fensara.live.strings.StringsHelper.text("charms_transfer_tip_2"),
                                                ResultCode.Error
                                            )
                                    }
                                }
                                // Reached after the inline empty-input tip, the minimum-amount
                                // message or the empty-credit message, all of which release the
                                // button for another attempt.
                                dialogVisible = false
                            }

                        },
                    ) {
                        // confirmText differs from the plain localized "confirm" only while a
                        // countdown label is set. In that case the button shows the label with a
                        // LiveCountDownShow; otherwise it shows plain text.
                        if (viewModel.confirmText.observeAsState(
                                com.fensara.live.strings.StringsHelper.text(
                                    "confirm"
                                )
                            ).value != com.fensara.live.strings.StringsHelper.text("confirm")
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    viewModel.confirmText.observeAsState(
                                        com.fensara.live.strings.StringsHelper.text(
                                            "confirm"
                                        )
                                    ).value,
                                    color = Colors.text_primary_new,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily.SansSerif,
                                    fontWeight = FontWeight.W500,
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // The countdown starts from viewModel.selectDelay and is
                                // controlled by the isStart holder. Its callbacks rewrite
                                // confirmText on each tick and reactivate the view model when it
                                // finishes.
                                LiveCountDownShow(
                                    modifier = Modifier,
                                    defaultTimerSecond = viewModel.selectDelay,
                                    viewModel.isStart,
                                    style = LiveCountDownViewStyle(
                                        showColon = false,
                                        rxAlphaAnimationTime = 0L,
                                        fontSize = 14.sp,
                                        fontColor = Colors.text_primary_new,
                                        fontWeight = FontWeight.W500,
                                    ),
                                    countDownCallback = object :
                                        LiveCountDownView.CountDownCallback {
                                        // On completion, isStart is switched off before calling
                                        // active, so the countdown view sees that it has stopped.
                                        override fun success() {
                                            viewModel.isStart.value = false
                                            viewModel.active()
                                        }

                                        // The day argument is ignored and the rest is converted to
                                        // seconds. For example, 0h 1m 5s gives 65 and the label
                                        // "(65)" followed by the confirm text. At 1 second or
                                        // less, the label returns to the plain text, which
                                        // switches the button back to its else branch.
                                        override fun countDown(day: Int, h: Int, m: Int, s: Int) {
                                            val seconds = h * 3600 + m * 60 + s
                                            viewModel.confirmText.value =
                                                if (seconds > 1) "($seconds)${com.fensara.live.strings.StringsHelper.text("confirm")}" else com.fensara.live.strings.StringsHelper.text(
                                                    "confirm"
                                                )
                                        }

                                    },
                                )
                            }
                        } else {
                            Text(
                                text = StringsHelper.text("confirm"),
                                color = Colors.text_primary_new
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the transparent full-screen dialog style, so the 540dp column sets the visible content
     * size.
     */
    override val dialogTheme get() = R.style.AppThemeTransparentFullScreenDialog

    /**
     * The base cleanup runs first, then the view model is reset and the owner is notified.
     * creditText and inputText are emptied only after the callback has run, so the callback still
     * sees the old entries.
     */
    override fun finallyOperation() {
        super.finallyOperation()
        viewModel.reset()
        onCompleteCallback?.invoke()
        viewModel.creditText.value = ""
        viewModel.inputText.value = ""
    }

}
