// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM: the app-facing IM kit over the in-process RongIMClient.
// It keeps the app's listeners (receive, send, interceptor, clicks, user infos), passes received messages
// through the interceptor to the app's receive listener and to the screens (EventBus OnReceiveMessageEvent),
// tells unread observers the unread total of their conversation types when it changes, and opens the
// conversation screen with an ACTION_VIEW intent for rong://<package>/conversation/<type>?targetId=&title=.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.eventbus.EventBus;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                    UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                        UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType,
                                            String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                                String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    /** True from intercept() keeps the message from the app and the screens. */
    public interface MessageInterceptor {
        boolean intercept(Message message);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to cancel it. */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST, NOT_FOLLOWED
    }

    private static final RongIM instance = new RongIM();

    private static UserInfoProvider userInfoProvider;
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageWrapperListener receiveMessageListener;
    private static DefaultExtensionModule extensionModule = new DefaultExtensionModule();
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();

    private MessageInterceptor messageInterceptor;
    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers =
            new ConcurrentHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastUnread = new ConcurrentHashMap<>();
    private boolean initialized;

    public static RongIM getInstance() {
        return instance;
    }

    /** Starts the kit: received messages now flow through it. */
    public static synchronized void init(Context context, String appKey) {
        RongContext.getInstance().init(context);
        if (instance.initialized) return;
        instance.initialized = true;
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                return instance.onReceived(message, left, hasPackage, offline);
            }
        });
        RongIMClient.getInstance().addStoreListener((type, targetId) -> instance.notifyUnreadObservers());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.add(type);
    }

    /**
     * A message's content as the IM service hands it to the client, by its object name and encoded bytes: rebuilt as
     * the registered type (or the kit's text message) that names itself so.
     */
    public static MessageContent decode(String objectName, byte[] data) throws ReflectiveOperationException {
        Set<Class<? extends MessageContent>> types = new HashSet<>(messageTypes);
        types.add(TextMessage.class);
        for (Class<? extends MessageContent> type : types) {
            if (type.getAnnotation(MessageTag.class).value().equals(objectName)) {
                return type.getConstructor(byte[].class).newInstance((Object) data);
            }
        }
        return null;
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void registerExtensionModule(DefaultExtensionModule module) {
        extensionModule = module;
    }

    public static DefaultExtensionModule getExtensionModule() {
        return extensionModule;
    }

    private boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.intercept(message)) return true;
        boolean handled = false;
        RongIMClient.OnReceiveMessageWrapperListener listener = receiveMessageListener;
        if (listener != null) handled = listener.onReceived(message, left, hasPackage, offline);
        EventBus.getDefault().post(new Event.OnReceiveMessageEvent(message, left));
        return handled;
    }

    // ---- user infos

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
        EventBus.getDefault().post(group);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    // ---- connection

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    // ---- conversations

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title) {
        if (context == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context and targetId are required");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        setConversationToTop(type, targetId, isTop, false, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, needCreate, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean removed) {
                if (Boolean.TRUE.equals(removed)) {
                    EventBus.getDefault().post(new Event.ConversationRemoveEvent(type, targetId));
                }
                if (callback != null) callback.onSuccess(removed);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    // ---- messages

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The send listener may change or cancel the message; the interceptor may keep it from being sent. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        Message toSend = message;
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) toSend = listener.onSend(message);
        if (toSend == null) return;
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.intercept(toSend)) return;
        RongIMClient.getInstance().sendMessage(toSend, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message attached) {
                if (callback != null) callback.onAttached(attached);
            }

            @Override
            public void onSuccess(Message sent) {
                if (listener != null) listener.onSent(sent, null);
                EventBus.getDefault().post(new Event.OnMessageSendEvent(sent));
                if (callback != null) callback.onSuccess(sent);
            }

            @Override
            public void onError(Message failed, RongIMClient.ErrorCode errorCode) {
                if (listener != null) listener.onSent(failed, SentMessageErrorCode.UNKNOWN);
                if (callback != null) callback.onError(failed, errorCode);
            }
        });
    }

    // ---- unread

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        lastUnread.remove(observer);
        notifyUnreadObservers();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
        lastUnread.remove(observer);
    }

    private void notifyUnreadObservers() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : unreadObservers.entrySet()) {
            int count = RongIMClient.getInstance().getUnreadCount(entry.getValue());
            Integer last = lastUnread.put(entry.getKey(), count);
            if (last == null || last != count) entry.getKey().onCountChanged(count);
        }
    }

    /** The "new messages" mark of the conversation screen: this stand-in's screen has none. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /** The unread-messages mark of the conversation screen: this stand-in's screen has none. */
    public void enableUnreadMessageIcon(boolean enable) {
    }
}
