// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment: the chat screen of one conversation
// (uri rong://<package>/conversation/<type>?targetId=). Its view is the app's rc_fr_conversation layout, whose
// ListView shows the messages: the history once the library answers it, then those received or sent for this
// conversation as they come, which leave no unread count while the screen is open.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.R;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends UriFragment {
    public Conversation.ConversationType conversationType;
    private String targetId;
    protected MessageListAdapter messageAdapter;

    public String getTargetId() {
        return targetId;
    }

    public MessageListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        messageAdapter = new MessageListAdapter(requireContext());
        ListView list = findListView(root);
        if (list == null) throw new IllegalStateException("rc_fr_conversation has no ListView for the messages");
        list.setAdapter(messageAdapter);
        return root;
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView list = findListView(group.getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Override
    protected void initFragment(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(type) || t.name().equalsIgnoreCase(type)) conversationType = t;
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The history comes as the library answers it, on the main thread after this call (and a subclass's setup).
        new Handler(Looper.getMainLooper()).post(() -> {
            messageAdapter.clear();
            for (Message message : RongIMClient.getInstance().getMessages(conversationType, targetId)) {
                messageAdapter.add(UIMessage.obtain(message));
            }
            messageAdapter.notifyDataSetChanged();
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    private boolean isOfThisConversation(Message message) {
        return message.getConversationType() == conversationType && targetId != null
                && targetId.equals(message.getTargetId());
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        Message message = event.getMessage();
        if (!isOfThisConversation(message) || messageAdapter == null) return;
        messageAdapter.add(UIMessage.obtain(message));
        messageAdapter.notifyDataSetChanged();
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    public void onEventMainThread(Event.OnMessageSendEvent event) {
        Message message = event.getMessage();
        if (!isOfThisConversation(message) || messageAdapter == null) return;
        messageAdapter.add(UIMessage.obtain(message));
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
