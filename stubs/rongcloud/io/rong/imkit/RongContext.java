// Stand-in for RongCloud IMKit's io.rong.imkit.RongContext: IMKit's registry of message providers (by the
// content class named in their @ProviderTag) and of conversation row layouts, and the summaries of contents.
package io.rong.imkit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

public class RongContext {
    private static final RongContext instance = new RongContext();

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates =
            new HashMap<>();
    private Context context;

    public static RongContext getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException("a message provider needs @ProviderTag");
        templates.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider<?> provider = templates.get(type);
        return provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
    }

    /** Every conversation type shows the avatar on the left: the one layout, the default provider's. */
    public ConversationProviderTag getConversationProviderTag(String conversationType) {
        return DefaultConversationProvider.class.getAnnotation(ConversationProviderTag.class);
    }

    @ConversationProviderTag(conversationType = "private", portraitPosition = 1)
    private static final class DefaultConversationProvider {
    }

    /** The one-line summary of a content: its provider's, or a text message's text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getContentSummary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = templates.get(content.getClass());
        if (provider != null) {
            Spannable summary = provider.getContentSummary(context, content);
            if (summary != null) return summary;
        }
        if (content instanceof TextMessage && ((TextMessage) content).getContent() != null) {
            return new SpannableString(((TextMessage) content).getContent());
        }
        return new SpannableString("");
    }
}
