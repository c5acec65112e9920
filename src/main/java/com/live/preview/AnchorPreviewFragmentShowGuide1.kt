/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.live.preview

internal object AnchorPreviewFragmentShowGuide1 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
