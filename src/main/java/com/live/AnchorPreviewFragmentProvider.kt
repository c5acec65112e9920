/*
 * Builds a new AnchorPreviewFragment on each invocation and never reuses one.
 */
package com.live

import com.live.preview.AnchorPreviewFragment

internal object AnchorPreviewFragmentProvider : () -> AnchorPreviewFragment {
    override fun invoke(): AnchorPreviewFragment = AnchorPreviewFragment()
}
