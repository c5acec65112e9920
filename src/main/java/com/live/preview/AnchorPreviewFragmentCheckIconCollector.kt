/*
 * Swaps the check icon background between the checked and unchecked drawables.
 */
package com.live.preview

import com.mingu.live.R

/***
 * 根据选中状态切换勾选图标
 */

internal fun AnchorPreviewFragment.updateCheckIcon(isChecked: Boolean) {
    binding.checkIcon.setBackgroundResource(if (isChecked) R.drawable.icon_live_checked else R.drawable.icon_live_check)
}
