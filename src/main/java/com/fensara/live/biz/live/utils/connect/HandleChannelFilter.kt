package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveRoomConnectHandleMsg

/**
 * 连麦处理消息的 channelId 过滤
 */
internal val HandleChannelFilter = { it: LiveRoomConnectHandleMsg -> it.channelId == LiveConnectManager.channelName }
