// Stand-in for RongCloud IMKit's io.rong.imkit.model.ConversationProviderTag: how a conversation row of a type is
// laid out (portraitPosition 1 = avatar on the left, 2 = on the right, 3 = none).
package io.rong.imkit.model;

public final class ConversationProviderTag {
    private final String conversationType;
    private final int portraitPosition;

    public ConversationProviderTag(String conversationType, int portraitPosition) {
        this.conversationType = conversationType;
        this.portraitPosition = portraitPosition;
    }

    public String conversationType() {
        return conversationType;
    }

    public int portraitPosition() {
        return portraitPosition;
    }
}
