/*
 * Describes a video call: its channel, both user ids, a join token, playback settings, pricing,
 * the other user's profile and call flags. One constructor fills it from a JSON object, and the
 * other copies another instance field by field. In the JSON constructor a missing key falls back
 * to a per-field default that can differ from the property initializer; for example, a missing age
 * becomes null rather than 0. mode and isFastMatchFree are never read from JSON, so they stay 1
 * and false unless copied or set.
 */
package com.fensara.live.biz.liv.model

import com.galderen.base.annotation.KeepNotProguard
import org.json.JSONObject

/**
 * 视频通话对象
 */
@KeepNotProguard
class VideoCall {
    var channelName: String? = ""
    var fromUserId: String? = ""    //发起呼叫用户id
    var toUserId: String? = ""      //呼叫接受用户id
    var rtcToken: String? = ""      //加入频道的token
    var clientSessionId: String? = ""
    var videoFileUrl: String? = ""  //视频通话时需要播放的视频URL
    var videoPlayMode: String? = "" //视频播放模式
    /**
     * Stays null when the JSON has no unitPrice.
     */
    var unitPrice: Int? = null
    var age: Int? = 0
    var gender: Int? = 0
    /**
     * The JSON constructor sets this to null, not 1, when the key is missing.
     */
    var userType: Int? = 1      //用户类型
    var country: String? = ""
    var nickname: String? = ""
    var avatar: String? = ""
    var avatarThumbUrl: String? = ""

    var isFriend: Boolean? = false
    var isVip: Boolean? = false
    var isFree: Boolean? = false  // 是否免费
    var chooseVideoSdk: Int? = 1  // 通话时选择的SDK

    /**
     * Set only by the copy constructor or by callers; the JSON constructor leaves it at 1.
     */
    var mode: Int = 1 // 通话方式

    var callFreeSeconds: Int? = 0

    /**
     * These four start as null, but the JSON constructor sets them to an empty string when their
     * keys are missing.
     */
    var broadcasterCallDesc: String? = null
    var broadcasterCallDescColourCode: String? = null
    var broadcasterUnitPrice: String? = null
    var uiTips: String? = null
    var level: Int = 0 // 用户等级

    /**
     * After JSON parsing this is always between 1 and 7.
     */
    var reason: Int? = null

    var isFastMatchFree: Boolean = false

    constructor(json: JSONObject) {
        channelName = if (json.has("channelName")) json.getString("channelName") else ""
        fromUserId = if (json.has("fromUserId")) json.getString("fromUserId") else ""
        toUserId = if (json.has("toUserId")) json.getString("toUserId") else ""
        rtcToken = if (json.has("rtcToken")) json.getString("rtcToken") else ""
        clientSessionId =
            if (json.has("clientSessionId")) json.getString("clientSessionId") else ""
        videoFileUrl = if (json.has("videoFileUrl")) json.getString("videoFileUrl") else ""
        videoPlayMode = if (json.has("videoPlayMode")) json.getString("videoPlayMode") else ""
        // getInt throws JSONException when a value is present but can't be read as a number.
        unitPrice = if (json.has("unitPrice")) json.getInt("unitPrice") else null
        // age, gender and userType become null when absent, unlike their initializers 0, 0 and 1.
        age = if (json.has("age")) json.getInt("age") else null
        gender = if (json.has("gender")) json.getInt("gender") else null
        userType = if (json.has("userType")) json.getInt("userType") else null
        country = if (json.has("country")) json.getString("country") else ""
        nickname = if (json.has("nickname")) json.getString("nickname") else ""
        avatar = if (json.has("avatar")) json.getString("avatar") else ""
        avatarThumbUrl = if (json.has("avatarThumbUrl")) json.getString("avatarThumbUrl") else ""

        // 主播呼叫描述
        broadcasterCallDesc =
            if (json.has("broadcasterCallDesc")) json.getString("broadcasterCallDesc") else ""
        broadcasterCallDescColourCode =
            if (json.has("broadcasterCallDescColourCode")) json.getString("broadcasterCallDescColourCode") else ""
        broadcasterUnitPrice =
            if (json.has("broadcasterUnitPrice")) json.getString("broadcasterUnitPrice") else ""
        uiTips = if (json.has("uiTips")) json.getString("uiTips") else ""

        // isFriend and isVip become null when absent, while isFree becomes false.
        isFriend = if (json.has("isFriend")) json.getBoolean("isFriend") else null
        isVip = if (json.has("isVip")) json.getBoolean("isVip") else null
        isFree = if (json.has("isFree")) json.getBoolean("isFree") else false
        level = if (json.has("level")) json.getInt("level") else 0
        chooseVideoSdk = if (json.has("chooseVideoSdk")) json.getInt("chooseVideoSdk") else 1
        callFreeSeconds = if (json.has("callFreeSeconds")) json.getInt("callFreeSeconds") else 0

        // 只接受2到7，其余值都按1处理
        val reasonValue: Any = if (json.has("reason")) json.get("reason") else 1
        reason = 1
        // The match compares against boxed Int values, so a JSON number 3 gives reason 3, while a
        // string "3" or a value like 9 leaves reason at 1.
        when (reasonValue) {
            2 -> reason = 2
            3 -> reason = 3
            4 -> reason = 4
            5 -> reason = 5
            6 -> reason = 6
            7 -> reason = 7
        }
    }

    /**
     * Copies every field.
     */
    constructor(videoCall: VideoCall) {
        // Every field is a string, number or boolean, so the copy's fields can be reassigned
        // without changing the source.
        channelName = videoCall.channelName
        fromUserId = videoCall.fromUserId
        toUserId = videoCall.toUserId
        rtcToken = videoCall.rtcToken
        clientSessionId = videoCall.clientSessionId
        videoFileUrl = videoCall.videoFileUrl
        videoPlayMode = videoCall.videoPlayMode
        unitPrice = videoCall.unitPrice
        age = videoCall.age
        gender = videoCall.gender
        userType = videoCall.userType
        country = videoCall.country
        nickname = videoCall.nickname
        avatar = videoCall.avatar
        avatarThumbUrl = videoCall.avatarThumbUrl
        broadcasterCallDesc = videoCall.broadcasterCallDesc
        broadcasterCallDescColourCode = videoCall.broadcasterCallDescColourCode
        broadcasterUnitPrice = videoCall.broadcasterUnitPrice
        uiTips = videoCall.uiTips
        isFriend = videoCall.isFriend
        isVip = videoCall.isVip
        isFree = videoCall.isFree
        level = videoCall.level
        chooseVideoSdk = videoCall.chooseVideoSdk
        mode = videoCall.mode
        callFreeSeconds = videoCall.callFreeSeconds
        reason = videoCall.reason
        isFastMatchFree = videoCall.isFastMatchFree
    }
}
