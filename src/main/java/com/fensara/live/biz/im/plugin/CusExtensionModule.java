/*
 * Replaces the default chat extension plugins with a fixed pair, an image plugin followed by a
 * file plugin, and returns that same pair for every conversation type because the type argument is
 * never read.
 */
package com.fensara.live.biz.im.plugin;

import com.galderen.base.annotation.KeepNotProguard;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

@KeepNotProguard
public class CusExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new FilePlugin());
        return pluginModules;
    }
}
