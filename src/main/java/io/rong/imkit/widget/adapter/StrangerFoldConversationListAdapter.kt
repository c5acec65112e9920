/*
 * Folds private chats with strangers into a single proxy row in a conversation list. Both add
 * overloads go through strangeIntercept. It either lets a conversation be added as a normal row,
 * or merges it into the proxy's strangerList and keeps the proxy just below the pinned rows. The
 * proxy lives in strange until clear resets it. bindView draws it with a fixed stranger avatar,
 * and findPosition maps any folded conversation to the proxy's row.
 */
package io.rong.imkit.widget.adapter

import android.content.Context
import android.view.View

import com.mingu.live.R
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.utils.LiveStrategyModel

import io.rong.eventbus.EventBus
import io.rong.imkit.RongContext
import io.rong.imkit.model.Event
import io.rong.imkit.model.StrangerFoldUIConversationProxy
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.provider.StrangerFoldConversationProvider
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 陌生人消息折叠页面
 */
class StrangerFoldConversationListAdapter(context: Context) :
    ConversationListAdapter(context) {
    /**
     * Proxy row for folded strangers. It is null until the first stranger arrives and is set back
     * to null by clear. It is built from that first conversation, and later strangers are
     * collected in its strangerList.
     */
    var strange: StrangerFoldUIConversationProxy? = null

    /**
     * Returns true when the conversation was absorbed into the fold row, so the caller must skip
     * the normal add. Group chats, official accounts and followed users return false and stay as
     * ordinary rows (the strangers page lists private chats only).
     */
    private fun strangeIntercept(conversation: UIConversation, position: Int): Boolean {
        //不拦截
        val strangerFilter = ArrayList<String>()
        if (strangerFilter.contains(conversation.conversationTargetId)) {
            return false
        }
        if (conversation.conversationType != Conversation.ConversationType.PRIVATE) {
            return false
        }
        if (LiveStrategyModel.isOfficialAccount(conversation.conversationTargetId)) {
            return false
        }
        if (ContactModel.getInstance().getFollowCache(conversation.conversationTargetId)?.isInfFollow == true) {
            return false
        }
        // Either this is the first stranger or the proxy itself is being added again. The proxy is
        // created if needed, and control falls through to insert it into the list.
        if (strange == null || strange === conversation) {
            if (strange == null) {
                strange = StrangerFoldUIConversationProxy(conversation)
            }
        } else {
            // Any earlier entry for the same target is dropped before the newer conversation is
            // appended, so each target appears once. For example, a list of A and B that receives
            // a new A becomes B then A.
            val iterator = strange!!.strangerList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.conversationTargetId == conversation.conversationTargetId) {
                    iterator.remove()
                    break
                }
            }
            strange!!.strangerList.add(conversation)
            // If the proxy already has a row, only its content changed and nothing is inserted.
            // Otherwise the proxy is missing from the list and is inserted again below.
            if (findPosition(strange) != -1) {
                return true
            }
        }
        addStrangeToList()
        // Every folded case returns true, so the caller never adds the stranger as a row of its
        // own.
        return true
    }

    override fun bindView(v: View, position: Int, data: UIConversation?) {
        // Null data and every row other than the proxy use the base binding. The primary official
        // account then gets the notice icon in place of its avatar.
        if (data == null || (data != strange)) {
            super.bindView(v, position, data)
            if (LiveStrategyModel.primaryOfficialAccountId == data?.conversationTargetId) {
                val holder = v.tag as ViewHolder
                holder.leftImageView.setAvatar(null, R.drawable.rc_live_notice)
            }
            return
        }
        val holder = v.tag as ViewHolder
        // The proxy row is drawn by StrangerFoldConversationProvider inside the shared content
        // view. The official tag and live animation, which a recycled row may still show, are
        // hidden.
        val provider = StrangerFoldConversationProvider()
        provider.bindView(holder.contentView.inflate(provider), position, data)
        holder.offcialTag.visibility = View.GONE
        holder.livingSvga.visibility = View.GONE
        val tag = RongContext.getInstance().getConversationProviderTag(data.conversationType.getName())
        // The portrait position comes from the provider tag for the conversation type: 1 shows the
        // left portrait, 2 the right and 3 neither, and any other value throws. For 1 and 2 the
        // stranger placeholder avatar is set, clicks report the proxy to mOnPortraitItemClick, and
        // the unread badges are hidden.
        if (tag.portraitPosition == 1) {
            holder.leftImageLayout.visibility = View.VISIBLE
            holder.leftImageLayout.setOnClickListener { view ->
                mOnPortraitItemClick?.onPortraitItemClick(view, data)
            }
            holder.leftImageLayout.setOnLongClickListener { view ->
                mOnPortraitItemClick?.onPortraitItemLongClick(view, data)
                true
            }
            holder.leftImageView.setAvatar(null, R.drawable.rc_live_default_strange)
            holder.unReadMsgCountIcon.visibility = View.GONE
            holder.unReadMsgCount.visibility = View.GONE
            holder.rightImageLayout.visibility = View.GONE
        } else if (tag.portraitPosition == 2) {
            holder.rightImageLayout.visibility = View.VISIBLE
            holder.rightImageLayout.setOnClickListener { view ->
                mOnPortraitItemClick?.onPortraitItemClick(view, data)
            }
            holder.rightImageLayout.setOnLongClickListener { view ->
                mOnPortraitItemClick?.onPortraitItemLongClick(view, data)
                true
            }
            holder.rightImageView.setAvatar(null, R.drawable.rc_live_default_strange)
            holder.unReadMsgCountIcon.visibility = View.GONE
            holder.unReadMsgCount.visibility = View.GONE
            holder.leftImageLayout.visibility = View.GONE
        } else if (tag.portraitPosition == 3) {
            holder.rightImageLayout.visibility = View.GONE
            holder.leftImageLayout.visibility = View.GONE
        } else throw IllegalArgumentException("the portrait position is wrong!")

        // 阅后即焚消息：检查最新消息是否仍然存在。
        val messageContent = data.messageContent
        // A burn-after-reading latest message is looked up by id. A null result means it was
        // already destroyed, so a MessageDeleteEvent is posted for that id. Lookup errors are
        // ignored.
        if (messageContent != null && messageContent.isDestruct) {
            RongIMClient.getInstance().getMessage(data.latestMessageId, object :
                RongIMClient.ResultCallback<Message?>() {
                override fun onSuccess(message: Message?) {
                    // 如果取不到数据，则表示是已经销毁的数据。
                    if (message == null) {
                        EventBus.getDefault().post(Event.MessageDeleteEvent(data.latestMessageId))
                    }
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
        }
    }

    /**
     * Finds the first unpinned index so the proxy sits right below pinned conversations. For
     * example, rows pinned, pinned, normal give index 2. An empty list, or one where every row is
     * pinned, leaves index at -1, and the proxy is appended.
     */
    private fun addStrangeToList() {
        var index = -1
        for (i in 0 until getCount()) {
            if (!getItem(i).isTop()) {
                index = i
                break
            }
        }
        if (index == -1) {
            // Calling the base add skips strangeIntercept, so the proxy itself is never folded.
            super.add(strange)
        } else {
            super.add(strange, index)
        }
    }

    /**
     * -1 marks that no position was given. A conversation absorbed into the proxy gets no row of
     * its own.
     */
    override fun add(uiConversation: UIConversation) {
        if (strangeIntercept(uiConversation, -1)) return
        super.add(uiConversation)
    }

    override fun add(uiConversation: UIConversation, position: Int) {
        if (strangeIntercept(uiConversation, position)) return
        super.add(uiConversation, position)
    }

    /**
     * Clearing also empties and drops the proxy, so the next stranger added creates a fresh one.
     */
    override fun clear() {
        super.clear()
        if (strange != null) {
            strange!!.strangerList.clear()
            strange = null
        }
    }

    override fun findPosition(type: Conversation.ConversationType, targetId: String): Int {
        var result = super.findPosition(type, targetId)
        // A target with no row of its own but held in the proxy resolves to the proxy's row
        // position. If the target is not folded either, the result stays -1.
        if (strange != null && result == -1) {
            for (conversation in strange!!.strangerList) {
                if (conversation.conversationType === type
                    && conversation.conversationTargetId == targetId
                ) {
                    result = findPosition(strange)
                }
            }
        }
        return result
    }

}
