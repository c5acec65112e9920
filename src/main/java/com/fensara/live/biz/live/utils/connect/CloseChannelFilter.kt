package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveRoomConnectCloseMsg

/**
 * 关闭直播间连麦的 channelId 过滤器。
 *
 * @return `true` 表示该 channelId 与当前直播间频道一致。
 */
internal val CloseChannelFilter = { it: LiveRoomConnectCloseMsg -> it.channelId == LiveConnectManager.channelName }
