/*
 * Holds two composable lambdas for lazy list items, each emitting a 12 dp square spacer; both are
 * built once in init when the object is first used and then shared.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$WarningReasonDialogKt` {

    /**
     * Declared as var, so a caller can replace the item content that later users receive.
     */
    var `lambda-1`: (@Composable LazyItemScope.() -> Unit)
    var `lambda-2`: (@Composable LazyItemScope.() -> Unit)

    init {
        `lambda-1` = @Composable {
            Spacer(modifier = Modifier
                .size(12.dp))
        }
        `lambda-2` = @Composable {
            Spacer(modifier = Modifier
                .size(12.dp))
        }
    }
}
