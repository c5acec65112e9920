/*
 * Turns each emitted value into a conversation target id and tells the folded stranger-list
 * fragment to move that conversation. The fragment is fixed at construction, and the action code
 * picks which of its two removal paths to use.
 */
package io.rong.imkit.fragment;

import io.reactivex.functions.Consumer;

public final class FoldConversationRemoveConsumer implements Consumer {
    public final int action;
    public final StrangerFoldConversationListFragment fragment;

    public FoldConversationRemoveConsumer(StrangerFoldConversationListFragment strangerFoldConversationListFragment, int action) {
        this.action = action;
        this.fragment = strangerFoldConversationListFragment;
    }

    @Override
    public final void accept(Object value) {
        // Action 0 falls out of the switch to the stranger-list path. Any other code, such as 1,
        // takes the main-list path and returns.
        switch (this.action) {
            default:
                StrangerFoldConversationListFragment.removeFromMainList(this.fragment, (String) value);
                return;
            case 0:
        }
        StrangerFoldConversationListFragment.removeFromStrangerList(this.fragment, (String) value);
    }
}
