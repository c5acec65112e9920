/*
 * Tells whether the current user has finished the guide, read from a per-user preference flag.
 */
package com.live.preview

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

internal object AnchorPreviewFragmentGuideCompleted : () -> Boolean {
    override fun invoke(): Boolean {
        // The key embeds the user id, so each account keeps its own flag; an absent key yields
        // false.
        return SharedPreferenceUtil.getBoolean("completeGuide_${AccountModel.instance.getUserId()}", false)
    }
}
