/*
 * Shows cvGame when loadCompose is true; otherwise sets it to GONE.
 */
package com.live.addition

import android.view.View

suspend fun applyGameVisibility(fragment: AnchorLiveAdditionFragment, loadCompose: Boolean) {
    fragment.binding.gameComposeView.visibility =
        if (loadCompose) View.VISIBLE else View.GONE
}
