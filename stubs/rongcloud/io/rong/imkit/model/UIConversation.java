// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation: a conversation as a row of the conversation
// list: target, title, avatar, latest message summary and time, unread count, pinned state.
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private String conversationTargetId;
    private Conversation.ConversationType conversationType;
    private String uiConversationTitle;
    private Uri iconUrl;
    private Spannable conversationContent;
    private MessageContent messageContent;
    private int latestMessageId;
    private String conversationSenderId;
    private long uiConversationTime;
    private int unReadMessageCount;
    private boolean isTop;

    public UIConversation() {
    }

    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.update(conversation);
        return ui;
    }

    /** Takes the conversation's latest state; title and avatar come from the user (or group) info cache when known. */
    public void update(Conversation conversation) {
        conversationTargetId = conversation.getTargetId();
        conversationType = conversation.getConversationType();
        UserInfo info = conversationType == Conversation.ConversationType.GROUP ? groupInfo(conversationTargetId)
                : RongUserInfoManager.getInstance().getUserInfo(conversationTargetId);
        uiConversationTitle = info != null && info.getName() != null ? info.getName()
                : conversation.getConversationTitle() != null ? conversation.getConversationTitle()
                : conversationTargetId;
        if (info != null) iconUrl = info.getPortraitUri();
        messageContent = conversation.getLatestMessage();
        conversationContent = messageContent == null ? new SpannableString("")
                : RongContext.getInstance().getContentSummary(messageContent);
        latestMessageId = conversation.getLatestMessageId();
        conversationSenderId = conversation.getSenderUserId();
        uiConversationTime = Math.max(conversation.getSentTime(), conversation.getReceivedTime());
        unReadMessageCount = conversation.getUnreadMessageCount();
        isTop = conversation.isTop();
    }

    /** A group's name and portrait as the group info cache holds them, or null for a group it doesn't know. */
    private static UserInfo groupInfo(String groupId) {
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        return group == null ? null : new UserInfo(groupId, group.getName(), group.getPortraitUri());
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getTargetId() {
        return conversationTargetId;
    }

    public void setConversationTargetId(String conversationTargetId) {
        this.conversationTargetId = conversationTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        this.uiConversationTitle = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(Spannable conversationContent) {
        this.conversationContent = conversationContent;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public void setUIConversationTime(long time) {
        this.uiConversationTime = time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        this.unReadMessageCount = count;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /** Whether this row is the given user's and already shows a name of its own rather than the bare id. */
    public boolean hasNickname(String userId) {
        return userId != null && userId.equals(conversationTargetId)
                && uiConversationTitle != null && !uiConversationTitle.equals(conversationTargetId);
    }

    /** Takes a user's new name and avatar when the user is this row's target; other users leave the row as it is. */
    public void updateConversation(Context context, UserInfo userInfo) {
        if (userInfo == null || !userInfo.getUserId().equals(conversationTargetId)) return;
        if (userInfo.getName() != null) uiConversationTitle = userInfo.getName();
        if (userInfo.getPortraitUri() != null) iconUrl = userInfo.getPortraitUri();
    }
}
