/*
 * Draws the dialog's PatrolButton with fixed text, an enabled flag and a click event, using the
 * dialog as receiver.
 */
package com.fensara.live.biz.live.patrol

import androidx.compose.runtime.Composable

class PatrolButtonContent(
    private val dialog: PatrolDialog,
    private val text: String,
    private val enable: Boolean,
    private val event: (enable: Boolean) -> Unit
) {

    @Composable
    operator fun invoke() = with(dialog) {
        PatrolButton(text, enable, event)
    }
}
