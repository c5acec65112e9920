/*
 * Creates a new AnchorLiveAdditionFragment on every invocation, so no instance is shared.
 */
package com.live

import com.live.addition.AnchorLiveAdditionFragment

internal object AnchorLiveAdditionFragmentProvider : () -> AnchorLiveAdditionFragment {
    override fun invoke(): AnchorLiveAdditionFragment = AnchorLiveAdditionFragment()
}
