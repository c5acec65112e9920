/*
 * Lists performance-trace events, each named by a log_type group and a subtype. Every entry keeps
 * the defaults: event_type is "trace", and event_name joins the two parts with an underscore. For
 * example, StartupUnzip gives "startup_unzip" and CallReceive gives "call_receive". Because no
 * entry overrides these defaults, changing them in the constructor renames every event.
 */
package com.fensara.live.biz.live.logger

// 性能追踪
enum class TraceLogType(val log_type: String, val subtype: String, val event_type: String = "trace", val event_name: String = "${log_type}_${subtype}") {

    // 启动
    // 解压耗时
    StartupUnzip("startup", "unzip"),
    // 策略配置获取耗时
    StartupStrategy("startup", "strategy"),
    // 启动总耗时
    StartupTotal("startup", "total"),

    // 充值下单耗时
    RechargeOrder("recharge", "create_order"),
    // 支付成功耗时
    RechargePaySuccess("recharge", "pay_success"),
    // 支付失败耗时
    RechargePayFailed("recharge", "pay_failed"),
    // 消耗记录耗时
    RechargeConsume("recharge", "consume"),

    // 开始呼叫耗时
    CallStart("call", "start"),
    // 接听耗时
    CallReceive("call", "receive"),
    // 主播响应耗时
    CallResponse("call", "response"),

    // 兑换币耗时
    CurrencyExchangeTotal("currency_exchange", "total"),

    // 关注耗时
    FollowTotal("follow", "total"),

    // 查看个人信息耗时 1v1
    ViewUserInfo1v1("view_user_info", "1v1"),
    // 查看个人信息耗时 extra
    ViewUserInfoExtra("view_user_info", "extra"),
    // 查看个人信息耗时 total
    ViewUserInfoTotal("view_user_info", "total"),

    // 获取直播间列表接口耗时
    GetRoomListTotal("get_room_list", "total"),
    // 获取线上1v1直播间列表的耗时
    Get1v1RoomListTotal("get_1v1_room_list", "total"),

    // 送礼耗时
    SendGiftTotal("send_gift", "total"),
    // 开播耗时
    LiveRoomOpen("liveroom", "open"),
    /**
     * These entries share the "live" group, which gives names such as "live_failed" and
     * "live_join_channel".
     */
    LiveFailed("live", "failed"),
    LiveJoinChannel("live", "join_channel"),
    LivePushFF("live", "push_ff"),
    LiveAudioOccupied("live", "audio_occupied"),
    LiveVideoOccupied("live", "video_occupied"),

    // 断线重连耗时
    SocketDisconnectTotal("socket_disconnect", "total"),

    // 特效下载耗时
    ShowEffectDownload("show_effect", "download"),

    // 特效动画展示耗时
    ShowEffectTotal("show_effect", "total"),

    // 派对房密码弹窗
    PartyInputPwdShow("party_input_pwd", "show"),
    /**
     * Both share the "party_input_pwd" group with PartyInputPwdShow, which gives names such as
     * "party_input_pwd_dismiss".
     */
    PartyInputPwdDismiss("party_input_pwd", "dismiss"),
    PartyInputPwdSuccess("party_input_pwd", "success"),

    // 登录失败
    LoginFailed("login", "failed"),
    // 游戏页加载耗时
    GameTraceLog("game", "page_load"),

    ;
}
