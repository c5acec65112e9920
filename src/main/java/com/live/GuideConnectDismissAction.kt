/*
 * When invoked, touches the AnchorLiveConnectManager object and then stores key_guide_connect as
 * true in shared preferences.
 */
package com.live

import com.live.audio.AnchorLiveConnectManager
import com.fensara.live.biz.live.utils.SharedPreferenceUtil

/**
 * 连接用户
 */
internal object GuideConnectDismissAction : () -> Unit {
    override fun invoke() {
        AnchorLiveConnectManager
        SharedPreferenceUtil.putBoolean("key_guide_connect", true)
    }
}
