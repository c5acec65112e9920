/*
 * Each call builds a new, empty UnPeekLiveData for a list of LiveConnectUser.
 */
package com.fensara.live.biz.live.utils.connect

import com.fensara.live.biz.live.LiveConnectUser
import com.fensara.live.biz.live.utils.livedata.UnPeekLiveData

internal val ConnectionLiveDataFactory = { UnPeekLiveData<List<LiveConnectUser>>() }
