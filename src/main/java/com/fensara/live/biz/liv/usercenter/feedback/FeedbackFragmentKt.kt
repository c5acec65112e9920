/*
 * Supplies a lazy-list item that only reserves empty space, a fixed 144dp square.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Modifier.size sets both width and height to 144dp.
 */
val feedbackLambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.size(144.dp))
}
