/*
 * Logs an anchor-avatar subscribe click event, whatever following state is passed in.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType

object BindUserInfoSubscribeClick : (Boolean?) -> Unit {
    override fun invoke(isFollowing: Boolean?) {
        LiveLogHelper.instance.logClick(LiveLogType.LiveAnchorAvatarClickSubscribe)
    }
}
