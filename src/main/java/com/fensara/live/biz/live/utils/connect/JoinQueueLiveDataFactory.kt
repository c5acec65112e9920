/*
 * Each call creates a fresh UnPeekLiveData carrying LiveConnectManager.JoinQueueCmd values.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData

internal val JoinQueueLiveDataFactory = { UnPeekLiveData<LiveConnectManager.JoinQueueCmd>() }
