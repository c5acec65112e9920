/*
 * Defines the fixed set of log categories, each carrying three tag strings and a queue flag. Most
 * entries share the typeName "event" and differ only in subType, so subType is what tells them
 * apart; no two entries repeat a subType. The entries with typeName "performance", plus Device,
 * are the only ones that set isQueue to true.
 */
package com.fensara.live.utils.logger

/**
 * isQueue defaults to false, so an entry opts in only by passing true as the fourth argument.
 */
enum class LogType(val typeName: String, val subType: String, val behavior: String, val isQueue: Boolean = false) {

    PageView("pv", "pv", "event"),
    Active("active", "active", "event"),
    Login("login", "login", "event"),
    LogIndex("logindex", "logindex", "event"),
    Alive("event", "alive", "event"),
    ClientEvent("event", "client", "event"), // viewPage 和 异步事件统统放到这里弄
    MatchEvent("event", "match", "event"), //  viewPage 和 异步事件统统放到这里弄
    LiveCallEvent("event", "livecall", "event"), // viewPage 和 异步事件统统放到这里弄
    PurchaseEvent("event", "purchase", "event"),
    RankEvent("event", "rank", "event"),
    CameraSwitchEvent("event", "cameraSwitch", "event"),
    IMPushEvent("event", "impush", "event"),
    PromotionEvent("event", "promotion", "event"),
    ThirdPartyPaymentEvent("event", "tpp", "event"),
    NewThirdPartyPaymentEvent("event", "newtpp", "event"),
    PopularLookForEvent("event", "popular", "event"),
    TryAnotherCallEvent("event", "tryanother", "event"),
    BgCallSettingEvent("event", "bgcallsetting", "event"),

    SocketEvent("performance", "socket", "event", true),
    Network("performance", "network", "event", true),
    Timing("performance", "timing", "event", true),
    CrashEvent("event", "crash", "event"),
    NetworkTrack("performance", "network_track", "event", true),
    /**
     * Device is the only entry whose behavior is "factory" rather than "event".
     */
    Device("device", "device", "factory", true),
    AppList("user", "applist", "event"), // 应用列表
    TranslateEvent("event", "translate", "event"), // 聊天翻译
    TextChatEvent("event", "textchat", "event"), // 文字聊天请求IM服务端失败
    VideoSdkEvent("event", "videosdk", "event"), // sdk相关eventId非正常的错误
    ReviewInAppEvent("event", "reviewinapp", "event"), // 评价引导弹窗
    NotDisturbEvent("event", "not_disturb", "event"), // 免打扰
    ShareEvent("event", "share", "event"), // 分享
    AFEvent("event", "appflyer", "event"), // AF
    TppTraceEvent("event", "tpp_trace", "event"),
    TppGlobalEvent("event", "globaltpp", "event"),
    UserInstallEvent("event", "user_install", "event"),
    FBDeekLinkEvent("event", "fb_deeklink", "event"),
    /**
     * VideoDisableEvent is the only entry with typeName "video".
     */
    VideoDisableEvent("video", "disable", "event"),
    ;

}
