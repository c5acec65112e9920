/*
 * Holds lambda1, a reassignable composable that passes its String to
 * ComposableSingletonsBecomeResellerLandingPageActivityKt1.invoke.
 */
package com.fensara.live.biz.ds

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBecomeResellerLandingPageActivityKt {
    var lambda1: @Composable (String) -> Unit = {
        ComposableSingletonsBecomeResellerLandingPageActivityKt1.invoke(it)
    }
}
