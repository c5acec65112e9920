/*
 * Builds the decoration slot for a password text field: a 40dp rounded row holding the text area
 * and an eye icon. The row turns a pink tint with a red border whenever passwordVerifyState's code
 * is ResultCode.Error, and falls back to grey with a transparent border otherwise. A grey hint is
 * laid under the text while the input is empty. Tapping the icon only writes into show. The icon
 * itself follows showPassword, so it flips only once showPassword reflects the new value.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode

import kotlinx.coroutines.flow.MutableStateFlow

/**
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
                color = colorResource(if (passwordVerifyState.value.code == ResultCode.Error) R.color.color_FFF3F3 else R.color.color_F7F7F7),
                shape = RoundedCornerShape(10.dp)
            )
        .border(1.dp, if (passwordVerifyState.value.code == ResultCode.Error) Color(0xFFFF4242) else Color.Transparent, RoundedCornerShape(6.dp))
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
                    color = colorResource(R.color.color_D0D0D0)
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
