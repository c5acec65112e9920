package com.fensara.live.biz.level

import android.view.View

/** Handles clicks on level reward cells in [LevelRewardsAdapter]. */
class LevelRewardsClickListener(
    private val adapter: LevelRewardsAdapter,
    private val item: LevelEquityResp,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Mode 0 previews with the item's level, any other mode without a level
        when (mode) {
            0 -> {
                val userInfo = adapter.userInfo
                if (userInfo != null) {
                    val itemData = item
                    val levelData = item.level
                    adapter.showPreview(itemData, userInfo, levelData)
                }
            }
            else -> {
                val userInfo = adapter.userInfo
                if (userInfo != null) {
                    adapter.showPreview(item, userInfo, null)
                }
            }
        }
    }
}
