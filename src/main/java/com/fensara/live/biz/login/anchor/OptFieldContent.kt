/*
 * Draws a 40dp OTP input row with a background and border that change when verification fails. A
 * hint sits under the caller's text field while the input is empty. A tappable trailing label
 * takes its text from otpString and its tint from the activity's view-model timer state.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper

/**
 * Reads the three State values during composition, so the row redraws when the result, the input
 * or the label text changes; innerTextField is the caller's slot that draws the editable text.
 */
@Composable
fun OptFieldContent(
    optVerifyState: State<Result<String>>,
    optInput: State<String>,
    that: RegisterAnchorActivity,
    otpString: State<String>,
    innerTextField: @Composable () -> Unit,
) {
    // Only ResultCode.Error counts as an error; any other code keeps the neutral background and a
    // transparent border.
    val isError = optVerifyState.value.code == ResultCode.Error
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                colorResource(R.color.color_FFF3F3.takeIf { isError } ?: R.color.color_F7F7F7),
                RoundedCornerShape(10.dp)
            )
            .border(
                width = 1.dp,
                color = if (isError) Color(0xFFFF4242) else Color.Transparent,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the width left after the trailing label is measured.
        Box(
            modifier = Modifier
                .weight(1f),
        ) {
            // The hint is placed before innerTextField, so the typed text draws above it in the
            // Box; the hint is gone once the input has one character.
            if (optInput.value.isEmpty()) {
                Text(
                    text = StringsHelper.getString("please_enter_the_otp_code"),
                    color = colorResource(R.color.color_D0D0D0),
                )
            }
            innerTextField()
        }
        // Tap target without a ripple; fillMaxHeight stretches it to the row's 40dp, so the full
        // height responds to taps.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    horizontal = 12.dp
                )
                .fillMaxHeight()
                .noRippleClickable {
                    // Taps count only while the button shows its label, not the countdown.
                    if (that.viewModel.timerTextState.value == that.viewModel.getButtonText) {
                        that.viewModel.fetchOtp()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = otpString.value,
                // Highlighted only while the timer text equals the button text
                color = colorResource(
                    R.color.color_999999
                        .takeIf {
                            // takeIf yields color_999999 when the two texts differ; when they are
                            // equal it yields null and the elvis falls back to color_FF4290.
                            that.viewModel.timerTextState.value !=
                                    that.viewModel.getButtonText
                        } ?: R.color.color_FF4290,
                ),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
