// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension: the chat input area of a conversation screen (the
// app's layout holds its views) and its "+" entries, taken from the registered extension module
// (RongIM.registerExtensionModule, DefaultExtensionModule when none). A plugin's activity request code carries
// the plugin's place in that list: ((index + 1) << 8) + (requestCode & 0xff).
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongExtension extends LinearLayout {
    private List<IPluginModule> pluginModules;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        pluginModules = RongIM.getExtensionModule().getPluginModules(Conversation.ConversationType.PRIVATE);
    }

    public void setConversation(Conversation.ConversationType type, String targetId) {
        pluginModules = RongIM.getExtensionModule().getPluginModules(type);
    }

    public List<IPluginModule> getPluginModules() {
        return pluginModules;
    }

    public int getPluginRequestCode(int requestCode, IPluginModule plugin) {
        int index = pluginModules.indexOf(plugin);
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
