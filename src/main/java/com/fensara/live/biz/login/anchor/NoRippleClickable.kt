/*
 * Click modifiers without the ripple indication; the second overload toggles a show flag from a
 * Compose state.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * composed gives each element its own remembered interaction source across recompositions;
 * indication = null removes the pressed visual while clicks still call onClick.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

fun Modifier.noRippleClickable(show: MutableStateFlow<Boolean?>, showPassword: State<Boolean?>) = noRippleClickable {
    // The new value negates showPassword, not show; showPassword must be non-null or the click
    // throws.
    show.value = !showPassword.value!!
}
