/*
 * Draws CoverView for the given cover, with CoverView resolved against both the dialog and the
 * caller's BoxScope as receivers.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class CoverContent(
    private val dialog: PatrolDialog,
    private val scope: BoxScope,
    private val cover: String?
) {

    @Composable
    operator fun invoke() = with(dialog) {
        with(scope) {
            CoverView(cover)
        }
    }
}
