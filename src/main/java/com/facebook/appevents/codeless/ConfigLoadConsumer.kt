package com.facebook.appevents.codeless

import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import io.reactivex.functions.Consumer

/**
 * Result of the launcher's cached dynamic-config load. Kind 0 gets the cached config: it is
 * adopted, the listener told, and a refresh from the server made when one is due. Kind 1 gets the
 * load error (no usable cache): the config is fetched from the server, which tells the listener.
 */
class ConfigLoadConsumer(
    private val manager: DynamicConfigManager,
    private val listener: DynamicConfigManager.Listener,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                manager.notifyListener(value as DynamicConfigManager.Config, listener)
                DynamicConfigManager.refreshIfExpired(manager)
            }
            else -> manager.fetchConfig(manager.version, listener)
        }
    }
}
