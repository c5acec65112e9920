/*
 * Returns a modifier that, on tap, requests an OTP through the activity's view model, with no
 * indication and a remembered interaction source.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Clickable modifier without ripple indication; requests an OTP only while the timer text equals the button text.
 */
class OptNoRippleClickable(private val activity: RegisterAnchorActivity) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null

        ) {
            // The text comparison is the only gate: any other timer text makes the tap do nothing,
            // so repeated taps cannot call fetchOtp again until the two match.
            if (activity.viewModel.timerTextState.value == activity.viewModel.getButtonText) {
                activity.viewModel.fetchOtp()
            }
        }
    }

}
