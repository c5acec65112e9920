/*
 * Base row holder that remembers its last bound message and resolves linked users for that
 * message's spans. Both lookups search the message's own linkUserData first and ask the fallback
 * delegate given at construction only when no entry matches.
 */
package com.fensara.live.biz.live.chatpad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.LiveRoomChatMessage
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.widget.AvatarLoader

open class ChatPadMessageItemHolder(
    view: View,
    val fallbackDelegate: LiveRoomSpannableParser.LinkUserDelegate? = null
) : RecyclerView.ViewHolder(view), LiveRoomSpannableParser.LinkUserDelegate {

    /**
     * Null until bind is first called; until then lookups go straight to the fallback.
     */
    var message: LiveRoomChatMessage<Any>? = null

    /**
     * Lookups use whichever message was set here last.
     */
    open fun bind(messageWrap: LiveRoomChatMessageWrap) {
        message = messageWrap.message
    }

    override fun loadUserImage(userId: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
        message?.apply {
            this.linkUserData?.forEach {
                // Only an entry whose id equals userId matches.
                if (it.userId == userId) {
                    AvatarLoader().loadAvatar(it.avatarUrl) { bitmap -> listener.onImageLoaded(bitmap) }
                    // Returning stops at the first match, so the fallback is not asked and only
                    // one avatar load starts.
                    return
                }
            }
        }
        // Reached with no message, no linkUserData or no matching id; with no fallback, the
        // listener is never called.
        fallbackDelegate?.loadUserImage(userId, listener)
    }

    override fun findUser(userId: String): LiveRoomMsgLinkDataUser? {
        message?.apply {
            this.linkUserData?.forEach {
                if (it.userId == userId) {
                    return it
                }
            }
        }
        // Null when neither source knows the id.
        return fallbackDelegate?.findUser(userId)
    }
}
