/*
 * Wraps a modifier with a click that runs PasswordSendCodeClickHandler and shows no ripple or
 * other indication. The interaction source is remembered across recompositions, while a new
 * handler object is built on every call.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * 密码输入框的clickable修饰符处理器
 */
class PasswordClickableModifier(private val activity: AnchorLoginActivity) {
    @Composable
    operator fun invoke(modifier: Modifier) = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = PasswordSendCodeClickHandler(activity)
    )
}
