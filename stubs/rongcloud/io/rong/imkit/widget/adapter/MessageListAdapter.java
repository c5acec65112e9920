// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.MessageListAdapter: the rows of a conversation,
// each made and bound by the provider registered for its content class (RongIM.registerMessageTemplate); a
// content with no provider shows its summary as text. A click goes to the app's ConversationClickListener, then
// to the provider.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class MessageListAdapter extends BaseAdapter<UIMessage> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return new ProviderContainerView(context);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(View v, int position, UIMessage data) {
        ProviderContainerView container = (ProviderContainerView) v;
        IContainerItemProvider.MessageProvider provider =
                RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        if (provider == null) {
            container.removeAllViews();
            TextView text = new TextView(mContext);
            text.setText(RongContext.getInstance().getContentSummary(data.getContent()));
            container.addView(text);
            return;
        }
        View row = container.inflate(provider);
        provider.bindView(row, position, data);
        row.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener == null || !listener.onMessageClick(view.getContext(), view, data.getMessage())) {
                provider.onItemClick(view, position, data.getContent(), data);
            }
        });
        row.setOnLongClickListener(view -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener == null || !listener.onMessageLongClick(view.getContext(), view, data.getMessage())) {
                provider.onItemLongClick(view, position, data.getContent(), data);
            }
            return true;
        });
    }
}
