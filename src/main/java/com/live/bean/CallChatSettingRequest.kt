package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

/**
 * 设置Call和Chat请求
 */
@KeepNotProguard
class CallChatSettingRequest(
    var callChatSetting: CallChatSetting
)
