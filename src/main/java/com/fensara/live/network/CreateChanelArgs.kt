/*
 * Request body for opening a call channel, with callType 1, callSource 4 and playSupportType 1 by
 * default. matchGender and supportVideoSdks stay null unless given.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class CreateChanelArgs(
    var clientSessionId: String? = "",//客户端会话id
    var requestNo: String? = "", //请求唯一编号
    var toUserId: String? = "",
    var callCardType: Int? = 0,
    var callType: Int? = 1,
    var callSource: Int? = 4,
    var playSupportType: Int = 1,
    var isFree: Boolean? = false,
    var matchGender: Int? = null,
    var supportVideoSdks: List<Int>? = null,
    var batchId: String? = "",
)
