// The folded-strangers row of the app's customised RongCloud IMKit: one list row that stands for the
// conversations with strangers, shown in the place of the first of them.
package io.rong.imkit.model;

import java.util.ArrayList;

public class StrangerFoldUIConversationProxy extends UIConversation {
    public final ArrayList<UIConversation> strangerList = new ArrayList<>();

    public StrangerFoldUIConversationProxy(UIConversation first) {
        setConversationTargetId(first.getConversationTargetId());
        setConversationType(first.getConversationType());
        setUIConversationTime(first.getUIConversationTime());
        strangerList.add(first);
    }

    @Override
    public int getUnReadMessageCount() {
        int count = 0;
        for (UIConversation c : strangerList) count += c.getUnReadMessageCount();
        return count;
    }
}
