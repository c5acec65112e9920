/*
 * Shows stranger conversations on their own page. Both add overloads drop official accounts and
 * conversations whose follow cache marks isInfFollow, and every other conversation, of any type,
 * gets a normal row.
 */
package io.rong.imkit.widget.adapter

import android.content.Context

import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.utils.LiveStrategyModel

import io.rong.imkit.model.UIConversation

class StrangerMessageConversationListAdapter(context: Context) : ConversationListAdapter(context) {
    /**
     * Returns true when the conversation must be left out. A target with no follow cache entry
     * counts as not followed and is kept.
     */
    private fun strangeSubIntercept(conversation: UIConversation, position: Int): Boolean {
        val strangerFilter = ArrayList<String>()
        if (strangerFilter.contains(conversation.conversationTargetId)) {
            return true
        }
        if (LiveStrategyModel.isOfficialAccount(conversation.conversationTargetId)) {
            return true
        }
        if (ContactModel.getInstance().getFollowCache(conversation.conversationTargetId)?.isInfFollow == true) {
            return true
        }
        return false
    }

    override fun add(uiConversation: UIConversation) {
        if (strangeSubIntercept(uiConversation, -1)) {
            return
        }
        super.add(uiConversation)
    }

    override fun add(uiConversation: UIConversation, position: Int) {
        // The filter does not use the position, so -1 is passed to it while the real position
        // still goes to the base add.
        if (strangeSubIntercept(uiConversation, -1)) {
            return
        }
        super.add(uiConversation, position)
    }

}
