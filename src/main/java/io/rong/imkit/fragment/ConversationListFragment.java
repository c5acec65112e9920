// RongCloud IMKit's conversation list as the app's customised IMKit has it (its rows come from the app's
// ConversationListAdapter, with live state): the list of the current user's
// conversations of the types named in its uri (rong://<package>/conversationlist?private=false&group=false;
// all types when none is named), rebuilt from the IM store when messages come or go. A tap asks the app's
// ConversationListBehaviorListener first and otherwise opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends UriFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ConversationListAdapter.OnPortraitItemClick {

    private ConversationListAdapter adapter;
    private final List<Conversation.ConversationType> types = new ArrayList<>();

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = onResolveAdapter(inflater.getContext());
        adapter.setOnPortraitItemClick(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        return list;
    }

    @Override
    protected void initFragment(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(type.getName()) != null) types.add(type);
        }
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) refresh();
    }

    /** Lists the current user's conversations again. */
    public void refresh() {
        if (adapter == null) return;
        adapter.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (types.isEmpty() || types.contains(conversation.getConversationType())) {
                adapter.add(UIConversation.obtain(conversation));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        refresh();
    }

    public void onEventMainThread(Event.OnMessageSendEvent event) {
        refresh();
    }

    public void onEventMainThread(Event.ConversationRemoveEvent event) {
        if (adapter == null) return;
        int position = adapter.findPosition(event.getType(), event.getTargetId());
        if (position >= 0) {
            adapter.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        RongIMClient.getInstance().deleteMessages(event.getMessageIds());
        refresh();
    }

    public void onEventMainThread(UserInfo userInfo) {
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = adapter.getItem(position);
        if (conversation == null) return;
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        if (listener != null && listener.onConversationClick(view.getContext(), view, conversation)) return;
        RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = adapter.getItem(position);
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        return conversation != null && listener != null
                && listener.onConversationLongClick(view.getContext(), view, conversation);
    }

    @Override
    public void onPortraitItemClick(View view, UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        if (listener != null && listener.onConversationPortraitClick(view.getContext(),
                conversation.getConversationType(), conversation.getConversationTargetId())) {
            return;
        }
        RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
    }

    @Override
    public boolean onPortraitItemLongClick(View view, UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
        return listener != null && listener.onConversationPortraitLongClick(view.getContext(),
                conversation.getConversationType(), conversation.getConversationTargetId());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
