/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.live.preview

internal object AnchorPreviewFragmentIgnoreConfirm : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
