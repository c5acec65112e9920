/*
 * Makes a modifier clickable so that a tap runs PasswordToggleClickHandler with no indication. The
 * interaction source is remembered across recompositions. Because the handler reads showPassword
 * only when clicked, it always inverts the latest value.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * 密码可见性切换的clickable修饰符处理器
 */
class PasswordToggleModifier(
    private val activity: AnchorLoginActivity,
    private val showPassword: State<Boolean>
) {
    @Composable
    operator fun invoke(modifier: Modifier) = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = PasswordToggleClickHandler(activity, showPassword)
    )
}
