package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo
import java.io.Serializable

/**
 * Serializable, so every field type held here must also be Serializable to pass this object whole.
 */
@KeepNotProguard
class SearchLiveRoomItem: Serializable {
    /**
     * Fields hold server defaults until parsed, so a missing field keeps its initial value, not
     * null.
     */
    var audiences: Long? = 0//频道在线人数
    var broadcasterInfo: UserInfo? = null//频道用户信息
    var callUserInfo: UserInfo? = null//对方用户信息（仅仅场外付费视频会返回）
    var callTicket: LiveCallGift? = null//通话费用倒计时（仅仅场外付费视频会返回）
    var channelId: String? = ""//频道id
    var country: String? = ""
    var cover: String? = ""//cdn域名+封面路径
    var credit: Long? = 0//剩余时长,单位：秒
    var inCall: Boolean? = null//	是否视频通话场外付费中
    var label: String? = ""//标签
    var roomType: String? = null//房间类型 彩票:lottery 抢庄:rob_bet  默认为空
    var gameInfo: GameInfo? = null//游戏内容(游戏item字段，当房间类型为抢庄的params里面)
    var freeGiftRanking: Int? = null // 免费礼物榜 对应惊喜区-本日热礼bar的索引位置
    var broadcasterRanking: Int? =null // 日榜排名 返回当前用户在日榜中的排名 -1=无排名
    var title: String? = ""//直播标题
    var topAudiences: List<UserInfo>? = null//top3头像
    var streamUrl: String? = null // 直播url（rtmp开播）视频
    var streamType: Int = 1//直播类型 1 rtc 2 rtmp
    var config: LiveRoomConfig? = null
    var price: Long? = null // 挂售价格
    var userDecoratorLabels: UserDecoratorLabels? = null//该直播间可用的头像头框;
    var hasPay: Boolean? = null // 是否购买直播间门票（true=已购买）
    var rtcToken: String? = null// 加入频道Token,主要用于大厅RTM模式加入RTC实时音视频
    var status: Int? = 0//是否处于直播状态（0=直播中）
    var isFollow: Boolean? = false
    var newFollowCount: Int? = 0 // 小于等于0无 bar是否跟随着刷新
    var leave: Boolean? = true //离开
    var liveSeconds: Int? = 0//直播时长（秒）
    var roomMode: String? = null // 房间模式 live / party
    var appUpdate: AppUpdateTips? = null // 升级或被踢提示
    var passwordInfo: RoomPasswordInfoResp? = null // 派对房密码
    var callChatInfo: CallChatInfo? = null // 连麦设置
    var enableLuckyBag: Boolean? = null
    var ludoGameInfo: LudoGameInfo? = null
    var monsterCrushGameInfo: LudoGameInfo? = null
    // 派对房
    var streamChannelId: String? = null // RTC 频道名
    var bulletin: String? = null // 公告
    var bgImg: String? = null // 背景图
    var bgFormat: String? = null // 背景动效格式 svga / mp4
    var bgCode: String? = null
    var bgEffectFile: String? = null // 背景动效文件
    var blacklist: Boolean? = null // 当前用户是否在房间黑名单
    var diamond: Long? = null
    var roomUserRole: String? = null // 当前用户在房间的角色 owner / admin
    val isRoomOwner get() = roomUserRole == PartySeatInfo.ROLE_OWNER
    val isRoomAdmin get() = roomUserRole == PartySeatInfo.ROLE_ADMIN
    var hotVal: Long? = null
    var inSameGuild: Boolean? = null
    var chatUsers: List<PartySeatUserInfo>? = null // users on the party seats

    fun isPartyRoom() = roomMode == "party"

    /**
     * True only for the exact roomType "game"; a null or any other type such as "lottery" counts
     * as not a game room.
     */
    val isGameRoom:Boolean
        get() {
            return roomType == "game"
        }

    /**
     * Only streamType 2 is RTMP; the default of 1 and any other value count as not RTMP.
     */
    val isRtmpRoom:Boolean
    get() = streamType == 2//2 rtmp播流
}
