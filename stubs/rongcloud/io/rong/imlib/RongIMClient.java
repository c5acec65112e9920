// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (native libRongIMLib + the RongCloud IM service): an
// in-process IM service. connect() accepts a token of the form "<userId>:<secret>" (as the server stand-in
// issues it; anything else is refused with RC_CONN_TOKEN_INCORRECT) and makes that user the current user.
// Every user has an in-memory mailbox of conversations. A message sent to a user lands in the sender's
// conversation (SEND) and in the receiver's (RECEIVE, unread +1 for counted types); if the receiver is the
// current user, the receive listener gets it at once, otherwise it is delivered as offline when that user
// connects. Group messages go to every user who has the group conversation. Callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), PARAMETER_ERROR(33003), RC_NET_UNAVAILABLE(30002), RC_MSG_SEND_FAIL(30003),
        NOT_IN_GROUP(22406), IPC_DISCONNECT(-2), RC_CONN_OVERFREQUENCY(30012);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_TOKEN_EXPIRE(31020), RC_CONNECTION_EXIST(34001),
        RC_CONN_USER_BLOCKED(31009), UNKNOWN(-1);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE("Network is unavailable."), CONNECTED("Connect Success."),
            CONNECTING("Connecting"), UNCONNECTED("Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT("Token incorrect."), CONN_USER_BLOCKED("User blocked by admin"),
            SIGN_OUT("user sign out"), SUSPEND("SUSPEND"), TIMEOUT("TIMEOUT");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            /** A short text of the status, for logs. */
            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left messages still to come in this batch
         * @param offline whether the message waited for the user to connect
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** Told of every change of a user's conversations (the IMKit layer refreshes its lists and badges). */
    public interface StoreListener {
        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** userId -> (type:targetId -> conversation). */
    private final Map<String, Map<String, StoredConversation>> mailboxes = new HashMap<>();
    /** userId -> messages that arrived while that user was not connected. */
    private final Map<String, List<Message>> pending = new HashMap<>();
    private final Map<Integer, Message> messagesById = new HashMap<>();
    private int nextMessageId = 1;

    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private final CopyOnWriteArrayList<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<StoreListener> storeListeners = new CopyOnWriteArrayList<>();
    private OnReceiveMessageWrapperListener receiveListener;

    private static final class StoredConversation {
        final Conversation conversation;
        final List<Message> messages = new ArrayList<>();

        StoredConversation(Conversation conversation) {
            this.conversation = conversation;
        }
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void connect(String token, ConnectCallback callback) {
        instance.doConnect(token, callback);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null) instance.statusListeners.add(listener);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        instance.receiveListener = listener;
    }

    public void addStoreListener(StoreListener listener) {
        storeListeners.add(listener);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Longest video the picker may record, in seconds. */
    public int getVideoLimitTime() {
        return 300;
    }

    // ---- connection

    private void doConnect(String token, ConnectCallback callback) {
        int colon = token == null ? -1 : token.indexOf(':');
        // Only a colon after at least one character is checked: the text before it becomes the
        // user id and the rest is never verified, so "u1:" connects as u1. The RongCloud service
        // checks the token itself and does not read a user id out of it.
        if (colon <= 0) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            main.post(() -> {
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            });
            return;
        }
        String userId = token.substring(0, colon);
        List<Message> offline;
        synchronized (this) {
            if (userId.equals(currentUserId) && status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                main.post(() -> {
                    if (callback != null) callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                });
                return;
            }
            currentUserId = userId;
            offline = pending.remove(userId);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        main.post(() -> {
            if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        });
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        main.post(() -> {
            if (callback != null) callback.onSuccess(userId);
        });
        if (offline != null) {
            for (int i = 0; i < offline.size(); i++) deliver(offline.get(i), offline.size() - 1 - i, true);
        }
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        synchronized (this) {
            currentUserId = null;
        }
    }

    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        synchronized (this) {
            currentUserId = null;
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        main.post(() -> {
            for (ConnectionStatusListener listener : statusListeners) listener.onChanged(newStatus);
        });
    }

    // ---- messages

    /**
     * Stores the message in the current user's conversation, delivers it to the target, and reports it through
     * the callback. Sending while not connected fails with IPC_DISCONNECT.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        String sender;
        synchronized (this) {
            sender = currentUserId;
        }
        if (message == null || message.getContent() == null || message.getTargetId() == null) {
            main.post(() -> {
                if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            });
            return;
        }
        long now = System.currentTimeMillis();
        message.setSenderUserId(sender);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(now);
        message.setSentStatus(Message.SentStatus.SENDING);
        if (sender != null) {
            synchronized (this) {
                message.setMessageId(store(sender, message.getConversationType(), message.getTargetId(), message,
                        false).getMessageId());
            }
        }
        main.post(() -> {
            if (callback != null) callback.onAttached(message);
        });
        if (sender == null || status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.FAILED);
            main.post(() -> {
                if (callback != null) callback.onError(message, ErrorCode.IPC_DISCONNECT);
            });
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        synchronized (this) {
            Message stored = messagesById.get(message.getMessageId());
            if (stored != null) stored.setSentStatus(Message.SentStatus.SENT);
        }
        main.post(() -> {
            if (callback != null) callback.onSuccess(message);
        });
        notifyChanged(message.getConversationType(), message.getTargetId());
        deliverToReceivers(sender, message);
    }

    /**
     * The service's part for a message another user's client sent (a client outside this process): kept in the
     * sender's conversation and delivered to its receivers as the current user's messages are.
     */
    public void sendMessageFrom(String sender, Message message) {
        message.setSenderUserId(sender);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENT);
        synchronized (this) {
            store(sender, message.getConversationType(), message.getTargetId(), message, false);
        }
        deliverToReceivers(sender, message);
    }

    private void deliverToReceivers(String sender, Message message) {
        for (String receiver : receiversOf(sender, message)) {
            Message incoming = message.copy();
            incoming.setMessageDirection(Message.MessageDirection.RECEIVE);
            incoming.setSentStatus(Message.SentStatus.RECEIVED);
            incoming.setReceivedTime(System.currentTimeMillis());
            boolean privateChat = message.getConversationType() == Conversation.ConversationType.PRIVATE;
            String targetForReceiver = privateChat ? sender : message.getTargetId();
            synchronized (this) {
                incoming = store(receiver, message.getConversationType(), targetForReceiver, incoming, true);
                if (!receiver.equals(currentUserId)) {
                    List<Message> list = pending.get(receiver);
                    if (list == null) {
                        list = new ArrayList<>();
                        pending.put(receiver, list);
                    }
                    list.add(incoming);
                    continue;
                }
            }
            deliver(incoming, 0, false);
        }
    }

    private synchronized List<String> receiversOf(String sender, Message message) {
        List<String> receivers = new ArrayList<>();
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            receivers.add(message.getTargetId());
            return receivers;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        for (Map.Entry<String, Map<String, StoredConversation>> box : mailboxes.entrySet()) {
            if (!box.getKey().equals(sender) && box.getValue().containsKey(key)) receivers.add(box.getKey());
        }
        return receivers;
    }

    private void deliver(Message message, int left, boolean offline) {
        notifyChanged(message.getConversationType(), message.getTargetId());
        main.post(() -> {
            OnReceiveMessageWrapperListener listener = receiveListener;
            if (listener != null) listener.onReceived(message, left, false, offline);
        });
    }

    private void notifyChanged(Conversation.ConversationType type, String targetId) {
        main.post(() -> {
            for (StoreListener listener : storeListeners) listener.onConversationChanged(type, targetId);
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    /** Keeps a copy of the message in the user's conversation; returns the stored copy. */
    private Message store(String userId, Conversation.ConversationType type, String targetId, Message message,
                          boolean incoming) {
        Message stored = message.copy();
        stored.setTargetId(targetId);
        int flag = flagOf(stored.getContent());
        if ((flag & MessageTag.ISPERSISTED) == 0) return stored;
        stored.setMessageId(nextMessageId++);
        messagesById.put(stored.getMessageId(), stored);
        StoredConversation c = conversationOf(userId, type, targetId, true);
        c.messages.add(stored);
        Conversation conversation = c.conversation;
        conversation.setLatestMessage(stored.getContent());
        conversation.setLatestMessageId(stored.getMessageId());
        conversation.setObjectName(stored.getObjectName());
        conversation.setSenderUserId(stored.getSenderUserId());
        conversation.setSentTime(stored.getSentTime());
        conversation.setReceivedTime(stored.getReceivedTime());
        if (incoming && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        return stored;
    }

    private StoredConversation conversationOf(String userId, Conversation.ConversationType type, String targetId,
                                              boolean create) {
        Map<String, StoredConversation> box = mailboxes.get(userId);
        if (box == null) {
            if (!create) return null;
            box = new LinkedHashMap<>();
            mailboxes.put(userId, box);
        }
        String key = key(type, targetId);
        StoredConversation c = box.get(key);
        if (c == null && create) {
            c = new StoredConversation(Conversation.obtain(type, targetId, null));
            box.put(key, c);
        }
        return c;
    }

    private synchronized StoredConversation current(Conversation.ConversationType type, String targetId) {
        return currentUserId == null ? null : conversationOf(currentUserId, type, targetId, false);
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message message;
        synchronized (this) {
            message = messagesById.get(messageId);
        }
        main.post(() -> {
            if (callback != null) callback.onSuccess(message);
        });
    }

    /** The current user's messages with the target, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        StoredConversation c = current(type, targetId);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    public boolean deleteMessages(int[] messageIds) {
        List<Conversation> touched = new ArrayList<>();
        synchronized (this) {
            for (int id : messageIds) {
                Message message = messagesById.remove(id);
                if (message == null || currentUserId == null) continue;
                StoredConversation c = conversationOf(currentUserId, message.getConversationType(),
                        message.getTargetId(), false);
                if (c != null && c.messages.remove(message)) touched.add(c.conversation);
            }
        }
        for (Conversation c : touched) notifyChanged(c.getConversationType(), c.getTargetId());
        return !touched.isEmpty();
    }

    // ---- conversations

    /** The current user's conversations: pinned first, then the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = getConversationList();
        main.post(() -> {
            if (callback != null) callback.onSuccess(list);
        });
    }

    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        Map<String, StoredConversation> box = currentUserId == null ? null : mailboxes.get(currentUserId);
        if (box != null) {
            for (StoredConversation c : box.values()) list.add(c.conversation);
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(Math.max(b.getSentTime(), b.getReceivedTime()),
                    Math.max(a.getSentTime(), a.getReceivedTime()));
        });
        return list;
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        StoredConversation c = current(type, targetId);
        return c == null ? null : c.conversation;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        StoredConversation c = current(type, targetId);
        if (c != null) {
            synchronized (this) {
                c.conversation.setUnreadMessageCount(0);
                for (Message m : c.messages) m.getReceivedStatus().setRead();
            }
            notifyChanged(type, targetId);
        }
        main.post(() -> {
            if (callback != null) callback.onSuccess(true);
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (this) {
            StoredConversation c = currentUserId == null ? null
                    : conversationOf(currentUserId, type, targetId, needCreate);
            done = c != null;
            if (done) c.conversation.setTop(isTop);
        }
        if (done) notifyChanged(type, targetId);
        main.post(() -> {
            if (callback == null) return;
            if (done) callback.onSuccess(true);
            else callback.onError(ErrorCode.PARAMETER_ERROR);
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            Map<String, StoredConversation> box = currentUserId == null ? null : mailboxes.get(currentUserId);
            removed = box != null && box.remove(key(type, targetId)) != null;
        }
        if (removed) notifyChanged(type, targetId);
        main.post(() -> {
            if (callback != null) callback.onSuccess(removed);
        });
    }

    /** Unread messages of the current user in conversations of the given types (all types when none given). */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : getConversationList()) {
            boolean wanted = types == null || types.length == 0;
            if (!wanted) {
                for (Conversation.ConversationType type : types) wanted |= type == c.getConversationType();
            }
            if (wanted) count += c.getUnreadMessageCount();
        }
        return count;
    }
}
