/*
 * Resolves any linked user in the preview text to the logged-in account, whatever id is requested,
 * and loads no user images.
 */
package com.fensara.live.biz.live.decorator.dialog

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser

class DecoratorPreviewDialogUserDelegate : LiveRoomSpannableParser.LinkUserDelegate {
    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        return AccountModel.accountInfo?.userInfo?.let { LiveRoomMsgLinkDataUser(it) }
    }

    /**
     * The listener is never called.
     */
    override fun loadUserImage(
        imagePattern: String,
        listener: LiveRoomSpannableParser.OnImageLoadedListener
    ) {
    }
}
