/*
 * Holds one live room entry from an anchor search, with room metadata, audience and follow counts,
 * leave state and nested config, PK, mic and ranking objects. It implements Serializable, so it
 * can be passed as a whole object. Most fields are nullable and start as empty strings, zeros or
 * null, so a missing value reads as blank. The room mode helpers read only roomMode.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.LiveRoomConfig
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.PkInfoResp
import com.fensara.live.biz.live.RankActivityLabel
import com.fensara.live.biz.live.RoomMicInfoResp

import java.io.Serializable

@KeepNotProguard
class AnchorSearchLiveRoomItem : Serializable {
    var roomTypes: List<String>? = null

    var channelId: String? = ""

    var title: String? = ""

    var label: String? = ""

    var cover: String? = ""

    var roomType: String? = ""

    var status: Int? = 0

    var audiences: Int? = 0

    var isFollow: Boolean? = false

    var newFollowCount: Int? = 0

    /**
     * Defaults to true, so an item whose leave flag is never set reads as left.
     */
    var leave: Boolean? = true

    var liveSeconds: Int? = 0

    var mute: Boolean = false

    var callChatInfo: CallChatInfo? = null

    var roomMode: String? = null

    var config: LiveRoomConfig? = null

    var rankActivityLabel: RankActivityLabel? = null

    var pkInfo: PkInfoResp? = null

    var credit: Long? = 0

    var price: String? = null

    // 是否来自主播手动开播
    var liveFromHost: Boolean? = null
    //所属国家
    var country: String? = ""

    //房间麦位
    var roomMicInfoResp: RoomMicInfoResp? = null

    //排名
    var freeGiftRanking: Int? = null
    var broadcasterRanking: Int? = null

    //房主
    var broadcasterInfo: UserInfo? = null

    //rtc token
    var rtcToken: String? = null

    var switchableRoomType: Int? = 0

    var topAudiences: List<UserInfo>? = null

    var micStatus: Int? = null

    var leaveTime: Long? = null

    var leaveType: String? = null

    var leaveLimitDuration: Long? = null

    // 未检测到人脸时自动关播的时间
    var loseFaceCloseTime: Long? = null

    var enableLuckyBag: Boolean? = null

    var ludoGameInfo: GameInfo? = null

    var monsterCrushGameInfo: GameInfo? = null

    // 当前用户在房间中的角色 owner / admin
    var roomUserRole: String? = null

    fun isRoomOwner() = roomUserRole == PartySeatInfo.ROLE_OWNER

    fun isRoomAdmin() = roomUserRole == PartySeatInfo.ROLE_ADMIN

    /**
     * Exact, case-sensitive comparison, so a null or unknown roomMode makes both this and
     * isPartyRoom return false.
     */
    fun isLiveRoom() = roomMode == "live"

    fun isPartyRoom() = roomMode == "party"
}
