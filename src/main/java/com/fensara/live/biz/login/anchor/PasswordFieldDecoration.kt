/*
 * Draws the 48 dp rounded input box around the login form's password or code field, turning its
 * fill and border red while the verify result is an error. The caller's own field is passed in as
 * content and drawn over a grey hint that shows only while the input is empty. The trailing slot
 * depends on the login type. The one-time-code type gets a tappable code label handled by
 * PasswordViewClickAction, and every other type gets an eye icon that flips the shared
 * showPassword state. Every input arrives as a Compose State, so reading it inside invoke makes
 * the box recompose when it changes.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fensara.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode

import kotlinx.coroutines.flow.MutableStateFlow

internal class PasswordFieldDecoration(
    private val passwordVerifyState: State<Result<String>>,
    private val loginType: LoginTypeBean,
    private val activity: AnchorLoginActivity,
    private val showPassword: MutableState<Boolean>,
    private val passwordInput: State<String>,
    private val otpString: State<String>,
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Only ResultCode.Error gives a red border; any other code leaves it transparent, so just
        // the fill shows.
        val borderColor = if (passwordVerifyState.value.code == ResultCode.Error) Color(0xFFFF4242) else Color.Transparent
        val bgColor = colorResource(if (passwordVerifyState.value.code == ResultCode.Error) com.mingu.live.R.color.color_FFF3F3 else com.mingu.live.R.color.color_F7F7F7)
        val modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(bgColor, RoundedCornerShape(10.dp))
            .border(1.dp, borderColor, RoundedCornerShape(10.dp))
            .padding(horizontal = 10.dp, vertical = 0.dp)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text area all the width left after the trailing label or icon;
            // the hint and content share this box, and content is drawn on top of the hint.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // The hint follows the input value, not focus, so it disappears with the first
                // typed character.
                if (passwordInput.value.isEmpty()) {
                    Text(text = loginType.hit, color = colorResource(com.mingu.live.R.color.color_D0D0D0))
                }
                content()
            }
            // Matching is by LoginTypeBean equality with the view model's optLoginType; any other
            // type falls through to the eye icon.
            if (loginType == activity.viewModel.optLoginType) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 12.dp)
                        .fillMaxHeight()
                        // Click without ripple indication
                        .composed {
                            // composed lets each element remember its own
                            // MutableInteractionSource, which clickable takes here because
                            // indication is null.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = PasswordViewClickAction(activity)
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = otpString.value,
                        color = colorResource(
                            if (activity.viewModel.countdownFlow.value == activity.viewModel.action) com.mingu.live.R.color.color_FF4290
                            else com.mingu.live.R.color.color_999999
                        ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            } else {
                Image(
                    painter = painterResource(id = if (showPassword.value) R.drawable.icon_open_eyes else R.drawable.icon_close_eyes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(20.dp)
                        .composed {
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
                                // Flipping the shared state recomposes this box, swapping the open
                                // and closed eye drawables.
                                showPassword.value = !showPassword.value
                            }
                        }
                )
            }
        }
    }
}

/**
 * Builds the decoration slot for a password text field: a 40dp rounded row holding the text area
 * and an eye icon. The row turns a pink tint with a red border whenever passwordVerifyState's code
 * is ResultCode.Error, and falls back to grey with a transparent border otherwise. A grey hint is
 * laid under the text while the input is empty. Tapping the icon only writes into show. The icon
 * itself follows showPassword, so it flips only once showPassword reflects the new value.
 *
 * All the State arguments are read inside the returned lambda, so the row recomposes when they
 * change rather than keeping their values from the time of this call.
 */
fun passwordDecoration(
    passwordVerifyState: State<Result<String>>,
    showPassword: State<Boolean>,
    passwordInput: State<String>,
    hit: String,
    show: MutableStateFlow<Boolean>
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                color = colorResource(if (passwordVerifyState.value.code == ResultCode.Error) com.mingu.live.R.color.color_FFF3F3 else com.mingu.live.R.color.color_F7F7F7),
                shape = RoundedCornerShape(10.dp)
            )
        .border(1.dp, if (passwordVerifyState.value.code == ResultCode.Error) Color(0xFFFF4242) else Color.Transparent, RoundedCornerShape(10.dp))
            .padding(horizontal = 10.dp), // 水平内间距，文字左对齐间距
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f gives this box all the width the icon leaves free, so a long entry or
        // hint stops before the eye icon.
        Box(Modifier.weight(1f)) {
            // The hint shows only for an empty string. It is drawn before innerTextField, so the
            // field paints over it in the Box.
            if (passwordInput.value.isEmpty()) {
                Text(
                    text = hit,
                    color = colorResource(com.mingu.live.R.color.color_D0D0D0)
                )
            }
            innerTextField()
        }
        // The icon shows open eyes when showPassword is true. The click has no ripple and sets
        // show to the inverse of showPassword, so showPassword false makes show true.
        Image(
            painter = painterResource(if (showPassword.value) com.fensara.live.R.drawable.icon_open_eyes else com.fensara.live.R.drawable.icon_close_eyes),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp) // 右侧内间距
                .size(20.dp)
                .composed {
                    // 无水波纹点击
                    clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { show.value = !showPassword.value }
                }
        )
    }
}
