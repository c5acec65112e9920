/*
 * Defines a closed set of log event kinds as enum constants, each tying a Kotlin identifier to the
 * strings that a logging call reads from it. Every constant passes an event name and a type
 * string. None passes a third or fourth argument, so behavior stays "event" and isQueue stays
 * false for all of them. The constants carry no methods or state; code elsewhere picks one and
 * reads its properties, so the strings here, not the constant names, are what identify an event.
 * The type strings sort the constants into page views, clicks, durations, call steps, live-channel
 * events and a few single-use kinds.
 */
package com.fensara.live.biz.live.logger

/**
 * The primary constructor fixes four read-only properties on each constant. behavior defaults to
 * "event" and isQueue defaults to false. All four are vals set when the enum is initialised, so
 * they cannot change at runtime. A new property without a default would force an edit to every
 * constant below. Declaration order sets ordinal and the order of values(), so inserting a
 * constant in the middle shifts the ordinal of every constant after it.
 */
enum class LiveLogType(
        val eventName: String, val enentType: String, val behavior: String = "event",
        val isQueue: Boolean = false
) {
    /**
     * The type permission is used by this constant alone, as are common, logindex and login on the
     * next lines, so each of these four forms a category of its own.
     */
    Strategy("strategy", "permission"),
    CommonMsg("msg", "common"),  // "通用埋点（后期保留数据类）"),
    /**
     * Event name and type are the same string here, so code reading either property gets logindex.
     */
    LogIndex("logindex", "logindex"),  //"日志采样填充字段"),

    /**
     * The event name is camel case, unlike the snake case most constants below use; any exact
     * string match on it must keep this spelling.
     */
    LoginGoogle("googleLogin", "login"),  //"Google登录"),

    // User tasks, new-user gift pop-ups and the reseller sell page
    VisitTaskView("visit_task_view", "pv"),
    /**
     * Task and gift pop-ups pair a pv entry for the pop-up being shown with click entries for its
     * buttons, sharing a prefix: task_collect_pop and task_collect_pop_click, for example.
     */
    PopUserTask("pop_user_task", "pv"),
    UserTaskClickGo("user_task_click_go", "click"),
    UserTaskClickFinish("user_task_click_finish", "click"),
    TaskCollectPop("task_collect_pop", "pv"),
    TaskCollectPopClick("task_collect_pop_click", "click"),
    TaskFinishPop("task_finish_pop", "pv"),
    TaskFinishPopCollect("task_finish_pop_collect", "click"),
    NewUserGiftPop("new_user_gift_pop", "pv"),
    ClickNewUserGiftPop("click_new_user_gift_pop", "click"),
    NewAgencyGiftPop("new_agency_gift_pop", "pv"),
    ClickNewAgencyGiftPop("click_new_agency_gift_pop", "click"),
    /**
     * The reseller sell page has only this pv entry in the group, with no click counterpart.
     */
    VisitResellerSell("visit_reseller_sell", "pv"),

    //充值推荐弹窗
    RechargeDiamondPromotion("diamond_promotion_pop", "pv"),  //"钻石充值推荐弹窗"),
    /**
     * The type is set per constant and is not derived from the name: this close entry is pv, while
     * both coin promotion entries below, show and close alike, are click.
     */
    RechargeDiamondPromotionClose("diamond_promotion_pop_close", "pv"),  //"钻石充值推荐弹窗-关闭"),
    RechargeCoinPromotion("coin_promotion_pop", "click"),  //"金币充值推荐弹窗"),
    RechargeCoinPromotionClose("coin_promotion_pop_close", "click"),  //"金币充值推荐弹窗-关闭"),
    RechargeDiamondsPromotionBuy("diamond_promotion_pop_click_recharge", "click"),  //"钻石充值推荐弹窗-钻石使用方式"),
    RechargeCoinPromotionBuy("coin_promotion_pop_click_recharge", "click"),  // "金币充值推荐弹窗-使用方式"),
    /**
     * The recharge success pop-up has a pv entry when shown, then a click entry for whichever of
     * its watch or close buttons is pressed.
     */
    RechargeGiftDialog("recharge_success_pop", "pv"),  //"充值成功礼包弹窗"),
    RechargeGiftDialogWatch("recharge_success_pop_click_watch", "click"),  //"充值成功礼包弹窗-立即获取"),
    RechargeGiftClose("recharge_success_pop_close", "click"),  //"充值成功礼包弹窗-关闭"),

    //充值页面弹窗
    RechargeCoin("coin_recharge_pop", "pv"),  //"金币充值弹窗"),
    RechargeDiamond("diamond_recharge_pop", "pv"),  //"钻石充值弹窗"),
    /**
     * One constant covers switching between the diamond and coin tabs in either direction; neither
     * the name nor the type records the direction.
     */
    RechargeDialogPageSwitch("diamond_coin_pop_switch", "click"),  //"钻石充值弹窗-金币钻石切换"),
    RechargeDialogDiamondBuy("diamond_click_recharge", "click"),  //"钻石充值弹窗-充值使用方式"),
    RechargeDialogCoinBuy("coin_click_recharge", "click"),  //金币充值弹窗-充值弹窗-充值使用方式

    // 钻石转金币弹窗
    RechargeExchangeDialogCoinShow("exchange_coin_pop", "pv"),  //"兑换金币弹窗"
    RechargeExchangeDialogDiamondShow("exchange_diamond_pop", "pv"),  //窗 钻石转 金币弹窗

    RechargeExchangeDialogCoinClose("exchange_diamond_pop_close", "click"),  //"充值弹窗-弹窗关闭"),
    RechargeExchangeDialogDiamondClose("exchange_coin_pop_close", "click"),  //弹窗关闭"),

    /**
     * Close events for the two recharge pop-ups reuse the pop-up name with a _close suffix, so
     * diamond_recharge_pop becomes diamond_recharge_pop_close.
     */
    RechargeDiamondClose("diamond_recharge_pop_close", "click"),  //"钻石充值-弹窗关闭"),
    RechargeCoinClose("coin_recharge_pop_close", "click"),  //"金币充值-弹窗关闭"),
    /**
     * Choosing an amount and pressing the exchange button have separate event names, so the two
     * steps stay apart in the log.
     */
    RechargeExchangeDiamondAmount("exchange_diamond_pop_choose_amount", "click"),  // 钻石兑换金币-选择金额
    RechargeExchangeCoinAmount("exchange_coin_pop_choose_amount", "click"),  // 金币兑换钻石-选择金额
    RechargeExchangeDiamond("exchange_diamond_pop_click_exchange", "click"),  // 钻石兑换金币-点击兑换
    RechargeExchangeCoin("exchange_coin_pop_click_exchange", "click"),  // 金币兑换钻石-点击兑换

    //充值页面
    RechargePageDiamond("diamond_recharge", "pv"),  //钻石充值页面"),
    /**
     * Page events drop the _pop part of the pop-up names: diamond_recharge is the page and
     * diamond_recharge_pop the pop-up, two separate entries.
     */
    RechargePageCoins("coin_recharge", "pv"),  //金币充值页面"),
    RechargePageSwitch("diamond_coin_recharge_switch", "click"),  //钻石充值页面-金币钻石切换"),
    RechargePageCoinBuy("coin_rechange_click_amount", "click"),  //金币充值页面-充值使用方式"),
    RechargePageDiamondBuy("diamond_rechange_click_amount", "click"),  //钻石充值页面-充值使用方式"),

    //充值弹窗停留时长
    RechargeCoinPromotionDuration("coin_promotion_pop_duration", "duration"),  //金币充值推荐弹窗-停留时长"),
    /**
     * Constants typed duration add _duration to the name of the screen they measure, e.g.
     * diamond_promotion_pop becomes diamond_promotion_pop_duration; the measured time itself is
     * not held on the constant.
     */
    RechargeDiamondPromotionDuration("diamond_promotion_pop_duration", "duration"),  // "钻石充值推荐弹窗-停留时长"),

    /**
     * One duration constant serves the recharge pop-up whether it shows coins or diamonds, and one
     * serves the recharge page.
     */
    RechargeDialogDuration("recharge_pop_duration", "duration"),  // "充值弹窗-停留时长"),
    RechargePageDuration("recharge_duration", "duration"),  // "充值页面-停留时长"),

    RechargeExchangeDiamondDuration("exchange_diamond_pop_duration", "duration"),  // 钻石兑换金币-停留时长
    RechargeExchangeCoinDuration("exchange_coin_pop_duration", "duration"),  // 金币兑换钻石-停留时长

    PaymentMethodPop("payment_method_pop", "pv"),  //支付方式弹窗"),
    PaymentMethodClick("choose_payment_method", "click"),  //"点击切换支付方式"),
    /**
     * The chosen payment method is not part of the constant; only the fact of confirming is named
     * here.
     */
    PaymentMethodSelect("confirm_payment", "click"),  // 点击选择具体的支付方式


    //充值流程
    RechargeProcess("recharge_process", ""),  //"充值流程打点"),

    //视频通话打点事件
    CallingPendant("video_call_pendant", "call"),  //拨打中-挂件"),
    /**
     * Every video-call constant in this block uses the call type, so the steps differ only by
     * event name. The callee-side names begin with video_on_call_ and the rest with video_call_.
     */
    CallingPendantHangup("video_call_pendant_hangup", "call"),  //拨打中-挂件-主动挂断"),
    CallingView("video_call_view", "call"),  //拨打中-页面
    CallingViewHangup("video_call_view_hangup", "call"),  //拨打中-页面-主动取消"),

    /**
     * The show event ends in _pop while its pickup and hangup events use _dialog_; each spelling
     * has to be kept as written for string matches.
     */
    OnCallDialog("video_on_call_pop", "call"),  //被叫中-弹窗
    OnCallDialogPickup("video_on_call_dialog_pickup", "call"),  // 被叫中-弹窗-主动接听
    OnCallDialogHangup("video_on_call_dialog_hangup", "call"),  // 被叫中-弹窗-主动挂断

    /**
     * The notification-bar set mirrors the dialog set, with _bar in place of _dialog, giving the
     * same show, pickup and hangup triple.
     */
    OnCallNotification("video_on_call_bar", "call"),  //被叫中-系统通知栏"),
    OnCallNotificationPickup("video_on_call_bar_pickup", "call"),  //被叫中-系统通知栏-主动接听
    OnCallNotificationHangup("video_on_call_bar_hangup", "call"),  //被叫中-系统通知栏-主动挂断

    /**
     * The callee pendant has this single constant, with no separate pickup or hangup entry.
     */
    OnCallPendant("video_on_call_pendant", "call"),  //被叫中-挂件-直接接听
    OnCallView("video_on_call_view", "call"),  //被叫中-页面
    OnCallViewPickup("video_on_call_view_pickup", "call"),  //被叫中-页面-主动接听
    OnCallViewHangup("video_on_call_view_hangup", "call"),  //被叫中-页面-主动挂断

    /**
     * These four cover a connected call and its end, plus the two outcomes without a connection;
     * timeout and failure each get a name of their own.
     */
    ChattingView("video_call_chatting", "call"),  //通话中-页面
    ChatEnd("video_call_chat_end", "call"),  //通话中-挂断
    CallTimeout("video_call_timeout", "call"),  //接通中-接通超时"),
    CallFailed("video_call_failed", "call"),  //拨号失败


    //房间内部
    EnterLiveRoom("enter_live_room", "pv"),  //"进房间"),

    LiveClickMsg("live_click_msg", "click"),  //;//"点击消息，触发弹输入框操作
    LiveClickSendMsg("live_click_send_msg", "click"),  //点击发起消息，无论发送还是失败
    LiveClickCall("live_click_call", "click"),  //"点击通话icon"),
    LiveClickGift("live_click_gift", "click"),  //"点击礼物icon"),
    /**
     * The gift pop-up uses the show type rather than pv; show appears only here and on LiveSVGALOG
     * further down.
     */
    LiveGiftPop("live_gift_pop", "show"),  //"礼物弹窗展示"),

    //礼物弹窗事件
    LiveGiftPopDuration("live_gift_pop_duration", "duration"),  //"礼物弹窗停留时长"),
    /**
     * Gift pop-up events share the live_gift_pop_ prefix and split into tab switch, gift
     * selection, send and combo send clicks.
     */
    LiveGiftPopSwitch("live_gift_pop_switch", "click"),  //"礼物弹窗-切换不同tab"),
    LiveGiftPopClickGift("live_gift_pop_click_gift", "click"),  //"礼物弹窗-左键点击选择一个礼物"),
    LiveGiftPopClickSend("live_gift_pop_click_send", "click"),  //礼物弹窗-左键-点击发送礼物"),
    LiveGiftPopClickCombo("live_gift_pop_click_combo", "click"),  //礼物弹窗-左键-点击送出连击礼物"),
    /**
     * The float layer repeats the send, combo and number-switch actions under live_gift_float_
     * names, separate from the pop-up versions above.
     */
    LiveGiftFloatClick("live_gift_float_click_send", "click"),  //"礼物悬浮层，点击左键再次赠送礼物"),
    LiveGiftFloatClickCombo("live_gift_float_click_Combo", "click"),  //"礼物悬浮层，点击左键送连击礼物"),
    LiveGiftFloatSwitchNumber("live_gift_float_switch_number", "click"),  //"礼物悬浮层，切换礼物左键数量"),

    LiveGiftPopClickRecharge("live_gift_pop_click_recharge", "click"),  //礼物弹窗-左键-点击充值"),
    LiveGiftPopSwitchNumber("live_gift_pop_switch_number", "click"),  //礼物弹窗-左键-切换礼物数量"),
    LiveGiftOpenNumberSelect("live_gift_open_number_select", "click"),  //礼物弹窗-打开数量选择
    /**
     * PromotionEnter sits among the gift pop-up constants, but its event name lacks the live_gift_
     * prefix.
     */
    PromotionEnter("promotion_enter", "click"),  //礼物弹窗-促销倒计时入口
    LiveGiftPopClose("live_gift_pop_close", "click"),  //"关闭礼物彈窗"),
    /**
     * slide is used by this constant alone.
     */
    LiveGiftPopSlide("live_gift_pop_slide", "slide"),  //礼物彈窗上下划页面"),

    //游戏彈窗事件
    LiveClickGame("live_click_game", "click"),  //"点击游戏icon"),
    /**
     * The game pop-up follows a full cycle: pv on show, a duration entry, a click to choose a game
     * and a click to close.
     */
    LiveGamePop("live_game_pop", "pv"),  //游戏彈窗展示"),
    LiveGamePopDuration("live_game_pop_duration", "duration"),  //游戏彈窗停留时长"),
    LiveGamePopChooseGame("live_game_pop_choose_game", "click"),  //游戏彈窗选择游戏"),
    LiveGamePopClose("live_game_pop_close", "click"),  //关闭游戏彈窗"),

    /**
     * In-room clicks on the promotion, box and float widgets each get their own constant; the box
     * opens a pop-up with its own pv, close and load-more entries.
     */
    LiveRoomClickPromotion("live_room_click_promotion", "click"),  //"房间内广告点击"),
    LiveRoomClickBox("live_room_click_box", "click"),  //"房间内宝箱icon点击"),
    LiveBoxPop("live_box_pop", "pv"),  //"宝箱彈窗展示"),
    LiveBoxPopClose("live_box_pop_close", "click"),  //"点击关闭按钮"),
    LiveBoxPopClickMore("live_box_pop_click_more", "click"),  //"点击礼物列表上滑加载更多"),
    LiveClickFloat("live_click_float", "click"),  //"点击浮窗"),
    LiveClickAnchorAvatar("live_click_anchor_avatar", "click"),  //"直接点击主播头像"),

    //点击主播後操作
    LiveAnchorPop("live_anchor_pop", "click"),  //"点击主播后操作彈窗点击"),
    //点击主播弹窗4個事件
    LiveAnchorPopClickSubscribe("live_anchor_pop_click_subscribe", "click"),  //点击主播彈窗-点击订阅主播"),
    /**
     * The anchor pop-up's subscribe, report and black actions share the live_anchor_pop_click_
     * prefix; subscribing from under the avatar has a separate name.
     */
    LiveAnchorPopClickReport("live_anchor_pop_click_report", "click"),  //点击主播彈窗-点击举报主播"),
    LiveAnchorPopClickBlack("live_anchor_pop_click_black", "click"),  //点击主播彈窗-加黑主播"),
    LiveAnchorAvatarClickSubscribe("live_anchor_avatar_click_subscribe", "click"),  //头像下点击订阅主播"),

    LiveClickRank("live_click_rank", "click"),  //"点击排行榜"),

    /**
     * The Kotlin name and the event name share no wording here, so searching the logged data needs
     * the string ranking_live_notice_entrance.
     */
    IMClickRank("ranking_live_notice_entrance", "click"),  //"直播间消息入口"),
    DecoratorEmptyClick("ranking_decorator_entrance", "click"),  //"排行栏入口-点击任意位置"),

    //排行榜彈窗3
    LiveRankPop("live_rank_pop", "pv"),  //"排行榜彈窗展示"),
    /**
     * The rank pop-up logs pv on show, then clicks for switching tabs and for subscribing to an
     * anchor.
     */
    LiveRankPopSwitch("live_rank_pop_switch", "click"),  //"排行榜彈窗切换榜单tab"),
    LiveRankPopClickSubscribe("live_rank_pop_click_subscribe", "click"),  //排行榜彈窗-点击订阅主播"),
    LiveClickAudiences("live_click_audiences", "click"),  //"点击观众区域"),
    LiveAudiencesPop("live_audiences_pop", "click"),  //"观众列表彈窗"),
    LiveAudiencesPopClickUser("live_audiences_pop_click_user", "click"),  //"观众列表彈窗-点击任意用户"),
    LiveCharmingClick("user_click_charm_icon_room", "click"),  //"点击魅力值"),
    LiveCharmingShow("user_hostory_charm_rank_pop", "pv"),  //"直播间内魅力值弹窗"),

    /**
     * Viewing an audience member's profile from the list is a pv entry, apart from the click that
     * opened it.
     */
    LiveUserPop("live_user_pop", "pv"),  //"直播间观众列表里-点击观众后查看资料—打点"
    LiveSubscribePop("live_subscribe_pop", "pv"),  //订阅成功弹窗展示"),

    LiveSubscribePopClose("live_subscribe_pop_close", "click"),  //订阅彈窗-点击任意位置关闭"),
    LiveSubscribePopClickSubscribe("live_subscribe_pop_click_subscribe", "click"),  //订阅彈窗-订阅"),
    LivePublicMsgClickSubscribe("live_public_msg_click_subscribe", "click"),  //訂閲提示彈窗"),
    LiveClickClose("live_click_close", "click"),  //"点击关闭按钮"),
    /**
     * Leaving a room and the time spent there are separate constants: live_leave as a click and
     * live_duration as a duration.
     */
    LiveLeave("live_leave", "click"),  //"离开房间"),
    LiveDuration("live_duration", "duration"),  //"直播停留"),
    LivePauseView("live_pause_view", "pv"),  //"直播页停留"),
    LivePauseDuration("live_pause_duration", "duration"),  //直播页停留时长
    /**
     * The end screen has a pv entry and a duration entry, matching the pause screen above.
     */
    LiveEndView("live_end_view", "pv"),  //"直播结束"),
    LiveEndViewDuration("live_end_view_duration", "duration"),  //"直播结束页面停留时长"),

    /**
     * The event name is camel case with the live type, the same shape as payTicketFailed in the
     * ticket block below.
     */
    LiveSubmitAgoraInfoFailed("agoraInfoFailed", "live"),  //;//"异常统计：App上报声网房间信息失败"),

    /**
     * Both ticket dialogs log show, pay, pay success and cancel. Their pay-success constants have
     * an empty type string, as RechargeProcess does, so any code branching on enentType sees ""
     * for those three.
     */
    LiveTicketSwitchDialogShow("ticket_switch_pop", "pv"),  //; "门票制-继续看直播弹窗"),
    LiveTicketSwitchDialogPay("ticket_switch_pop_pay", "click"),  //; "门票制-继续看直播点击支付"),
    LiveTicketSwitchDialogPaySuccess("ticket_switch_pop_pay_success", ""),  //; "门票制-继续看直播打钻成功"),
    LiveTicketSwitchDialogCancel("ticket_switch_pop_cancel", "click"),  //; "门票制-继续看直播关闭弹窗"),

    /**
     * The fee dialog's show name ends in _pv, a suffix the switch dialog's show name lacks.
     */
    LiveTicketFeeDialogShow("ticket_fee_pop_pv", "pv"),  //"直播间收费门票弹窗"),
    LiveTicketFeeDialogPay("ticket_fee_pop_pay", "click"),  //"直播间收费门票弹窗支付"),
    LiveTicketFeeDialogPaySuccess("ticket_fee_pop_pay_success", ""),  //"直播间收费门票弹窗支付成功"),
    LiveTicketFeeDialogCancel("ticket_fee_pop_cancel", "click"),  //"直播间收费门票弹窗取消"),
    LiveTicketPayFailed("payTicketFailed", "live"),

    //提问点击
    AskSuccess("ask_success", "click"),  //提问成功
    /**
     * The ask window has a pv entry for showing and a click for its send button; AskSuccess is a
     * separate click entry.
     */
    AskWindowPv("ask_window_pv", "pv"),  //提问弹窗展现
    AskWindowSendButton("ask_window_send_button", "click"),  //提问窗送礼按钮点击

    LivePackageGift("live_package_gift", "click"),  //分享裂变入口点击"),
    FreeGiftIcon("free_gift_icon", "click"),  //用户点击领取免费礼物icon"),
    GetFreeGift("get_free_gift", "pv"),  //查看免费礼物页面"),
    LiveSVGALOG("live_svga_anim", "show"),  //用户播放svg动画展示的时候"),

    HomeSwitch("home_switch", "click"),  //首页多tab切换"

    /**
     * Wall and tab exposure events are all pv; the live wall card click is the click counterpart
     * of live_wall_card_item_show.
     */
    VideoCallWall("video_call_wall", "pv"),  //视频通话封面墙曝光"),
    LiveWall("live_wall", "pv"),  //直播封面墙曝光
    LiveWallItemCardListShow("live_wall_card_item_show", "pv"),  //直播间卡片曝光
    LiveWallItemCardListClick("live_wall_card_item_click", "click"),  //直播间卡片点击
    MatchView("match_view", "pv"),  //match页面曝光
    MessageView("message_view", "pv"),  //消息页面曝光
    MeView("me_view", "pv"),  //我的页面曝光

    /**
     * Follow-list switching, area switching, the more-areas button and the rank link each have a
     * distinct click name on the wall.
     */
    LiveWallSwitchFollow("live_wall_switch_follow", "click"),  //封面墙切换已关注列表
    LiveWallSwitchArea("live_wall_switch_area", "click"),  //封面墙切换直播区域分类
    LiveWallClickMoreArea("live_wall_click_more_area", "click"),  //封面墙点击打开更多分类
    LiveWallClickRank("live_wall_click_rank", "click"),  //封面墙点击打开巨星榜外链

    ClickRecharge("click_recharge", "click"),  //头像曝光点击充值
    ClickPromotionRecharge("click_promotion_recharge", "click"),  //;//新人专享活动点击充值

    RankingEntrance("ranking_entrance", "click"),  //排行栏入口-点击进入

    /**
     * The IM bar constants follow a pv, click, remove order; remove is used by RongIMPopRemove
     * alone.
     */
    RongIMPop("im_bar", "pv"),  //im消息弹窗曝光
    RongIMPopClick("click_im_bar", "click"),  //im 收到消息点击
    RongIMPopRemove("remove_im_bar", "remove"),  //移除弹框

    /**
     * af is used only by these two constants, so a caller picks one or the other by outcome
     * instead of passing a result.
     */
    AFSuccess("af_success", "af"),  //af打点成功
    AFFailed("af_failed", "af"),  //af打点失败

    /**
     * These event names begin with bigR_ in mixed case, while the Kotlin names do not carry that
     * prefix.
     */
    InviteCodeClick("bigR_invite_code_enter", "click"),  //bigR填写邀请码点击
    InviteCodeSubmit("bigR_invite_code_submit", "click"),  //点击提交
    SVIPPromotion("bigR_offer_window_pv", "pv"),  //svip 推荐数值曝光
    SVIPPromotionBuy("bigR_offer_window_pay", "click"),  //svip点击支付

    /**
     * Clearing and restoring the screen are two click constants, not one toggle.
     */
    LiveClearScreen("live_clear_screen", "click"),  //跨房后清屏
    LiveRecoverClearScreen("live_recover_clear_screen", "click"),  //跨房后回复

    RankingNormalEntrance("ranking_normal_entrance", "click"),  //普通视频排行入口展示
    FansRankLiveEntrance("fans_rank_live_entrance", "click"),  //直播间粉丝榜入口
    PublicScreenFollow("public_screen_follow", "click"),  //更多弹窗关注（主播历史直播间关注成功）
    PublicScreenSendGift("public_screen_send_gift", "click"),  //更多弹窗送礼物成功

    RankingLabelClick("ranking_label_click", "click"),  //排行标签点击
    // 主播空闲时，邀请语音输入框页面曝光
    GiftCallUserOffline("user_offline", "gift_call"),
    //观众端语音输入框页面主播在线状态曝光
    GiftCallConnectState("connect_state", "gift_call"),
    //有人送出视频邀请弹窗点击
    GiftCallSendClick("click_gift_call", "click"),
    //【Gift call】选完人后返回的付费弹窗
    GiftCallPayDialog("gift_confirm_pop", "pv"),
    /**
     * This is the only constant typed ok. The gift call group otherwise uses gift_call for its two
     * state exposures, pv for the pay dialog and the room start and end, and click for the send
     * button.
     */
    GiftCallPayDialogConfirm("gift_confirm_pop_click_ok", "ok"),
    // 主播开始通话以后的计时用时
    GiftCallStart("gift_call_room_str", "pv"),
    //主播挂断用时
    GiftCallEnd("gift_call_room_end", "pv"),

    //点击普通视频入口-中区域-点击排行
    RankingNormalHalfEntrance("ranking_normal_half_entrance", "click"),
    //点击普通视频入口区域-历史按钮点击
    RankingHistoryButtonEntrance("ranking_history_button_entrance", "click"),

    //主播直播间
    AnchorClickAudienceRoom("anchor_click_audience_room", "click"),
    AnchorClickChatRoom("anchor_click_chat_room", "click"),
    AnchorClickFollowUserRankPop("anchor_click_follow_user_rank_pop", "click"),
    /**
     * Constants typed live mark channel, connection, error, capture and stats events rather than
     * user taps, and sit beside the anchor's click entries.
     */
    AnchorEndLive("anchor_end_live", "live"),
    AnchorPkFlowRecord("anchor_pk_flow_record", "live"),
    AnchorSendTextRoom("anchor_send_text_room", "click"),
    ClickStarLiveGuidelines("click_star_live_guidelines", "click"),
    ClickStarLiveRewards("click_star_live_rewards", "click"),
    LiveClickToUserTaskPage("live_click_to_user_task_page", "click"),
    LiveConnectionChange("live_connection_change", "live"),
    LiveConnectionStateChange("live_connection_state_change", "live"),
    LiveCreateChannelResp("live_create_channel_resp", "live"),
    LiveError("live_error", "live"),
    /**
     * Joining a channel has three names: the attempt, success and failure, so an attempt and its
     * outcome are logged separately.
     */
    LiveJoinChannel("live_join_channel", "live"),
    LiveJoinChannelFailed("live_join_channel_failed", "live"),
    LiveJoinChannelSuccess("live_join_channel_success", "live"),
    LiveLeaveChannel("live_leave_channel", "live"),
    LiveResolutionChange("live_resolution_change", "live"),
    LiveVideoCaptureFailed("live_video_capture_failed", "live"),
    LiveVideoCaptureRestart("live_video_capture_restart", "live"),
    LiveVideoLocalStat("live_video_local_stat", "live"),
    MenuCloseRoomBtnClick("menu_close_room_btn_click", "click"),
    OnCheckFaceLog("on_check_face_log", "live"),
    /**
     * Closing a PK has one name for during the match and one for the ending phase.
     */
    PkCloseInEnding("pk_close_in_ending", "click"),
    PkCloseInGoing("pk_close_in_going", "click"),
    PkRivalBroadcaster("pk_rival_broadcaster", "click"),
    VisitGameMenu("visit_game_menu", "pv"),

    //幸运转盘_主页入口点击
    LivePrizeClick("lucky_spin_widget", "click"),
    //幸运转盘_全局入口点击
    LivePrizeFloatClick("lucky_spin_float", "click"),
    //；//幸运转盘_页面pv
    LivePrizePV("Lucky_spin_pv", "pv"),

    /**
     * The semicolon ends the constant list. New constants go before it, after a comma.
     */
    // Party room events
    AddAdminBtnClick("add_admin_btn_click", "click"),
    /**
     * This block is where the event type first appears in the list, beside click and pv, for
     * outcomes that are not a single tap, such as confirm_close_room and party_get_mic.
     */
    AddAdminPageShow("add_admin_page_show", "pv"),
    BlockUserBtnClick("block_user_btn_click", "click"),
    ChangePartyListTab("change_party_list_tab", "click"),
    ClickDrawPendant("click_draw_pendant", "click"),
    ClickGame("click_game", "click"),
    ClickGift("click_gift", "click"),
    ClickPartyImSend("click_party_im_send", "click"),
    ClickPartyTaskLeftup("click_party_task_leftup", "click"),
    ClickPartyUpMic("click_party_up_mic", "click"),
    ClickPendant1Percent("click_pendant1_percent", "click"),
    CloseRoomBtnClick("close_room_btn_click", "click"),
    ConfirmCloseRoom("confirm_close_room", "event"),
    ConfirmExitRoom("confirm_exit_room", "event"),
    EditRoominfoPageShow("edit_roominfo_page_show", "pv"),
    ExitRoomBtnClick("exit_room_btn_click", "click"),
    GetCoverInfo("get_cover_info", "event"),
    /**
     * Fetching cover info has a success name and a separate _error name; saving has only
     * save_cover_info.
     */
    GetCoverInfoError("get_cover_info_error", "event"),
    GiftEffectControl("gift_effect_control", "click"),
    GuideGameDialog("guide_game_dialog", "pv"),
    GuideGameDialogClick("guide_game_dialog_click", "click"),
    InviteMicPopCancel("invite_mic_pop_cancel", "click"),
    InviteMicPopConfirm("invite_mic_pop_confirm", "click"),
    InviteMicPopShow("invite_mic_pop_show", "pv"),
    LiveBtnClick("live_btn_click", "click"),
    /**
     * live_click_float_v2 is a different string from live_click_float in the room block above, so
     * the two are counted apart.
     */
    LiveClickFloatV2("live_click_float_v2", "click"),
    LockMicseatBtnClick("lock_micseat_btn_click", "click"),
    MenuClick("menu_click", "click"),
    MicControl("mic_control", "click"),
    MicseatMicControl("micseat_mic_control", "click"),
    PartyClickToUserTaskPage("party_click_to_user_task_page", "click"),
    PartyGetMic("party_get_mic", "event"),
    /**
     * The pop1_percent send result is split into sendfail and sendtrue names, both typed event.
     */
    Pop1PercentSendfail("pop1_percent_sendfail", "event"),
    Pop1PercentSendtrue("pop1_percent_sendtrue", "event"),
    ReadyLiveBtnClick("ready_live_btn_click", "click"),
    SaveCoverInfo("save_cover_info", "event"),
    SetAdminBtnClick("set_admin_btn_click", "click"),
    SoundControl("sound_control", "click"),
    SubmitRoominfoBtnClick("submit_roominfo_btn_click", "click"),
    TopCloseRoomBtnClick("top_close_room_btn_click", "click"),
    VisitPartyRoom("visit_party_room", "pv"),
    WinningMsgControl("winning_msg_control", "click"),

    /**
     * ref is used by this constant alone.
     */
    LiveGoogleInstall("google_install", "ref"),


    // Room pop-ups: co-host, top-user, first-recharge, newbie-gift and guide dialogs
    ClickVoiceCall("click_voice_call", "click"),
    ClickLiveUpMic("click_live_up_mic", "click"),
    ClickPriorityPrivileges("click_priority_privileges", "click"),
    ClickPriorityPrivilegesSend("click_priority_privileges_send", "click"),
    ClickGuestExit("click_guest_exit", "click"),
    /**
     * Agreeing to and rejecting a call invite are two constants, as are agreeing to and refusing
     * the voice pop-up below.
     */
    ClickInviteCallAgree("click_invite_call_agree", "click"),
    ClickInviteCallReject("click_invite_call_reject", "click"),
    ClickVoicePopAgree("click_voice_pop_agree", "click"),
    ClickVoicePopRefuse("click_voice_pop_refuse", "click"),
    /**
     * Turning the camera off and on are separate constants rather than one toggle.
     */
    ClickTurnedOffCamera("click_turned_off_camera", "click"),
    ClickTurnedOnCamera("click_turned_on_camera", "click"),
    /**
     * The top-user pop-up has a pv entry on show and a click entry on tap.
     */
    PopTopUser("pop_top_user", "pv"),
    ClickPopTopUser("click_pop_top_user", "click"),

    // Further events of the invite, agency, task, PK, co-host and guide screens
    AnchorLoginRegister("anchor_login_register", "event"),
    /**
     * AnchorLoginRegister and ApiDomain use the event type, as do the network test and ping
     * constants further down, unlike the click and pv entries around them.
     */
    ApiDomain("api_domain", "event"),
    /**
     * PK events for the broadcaster cover invite, random match, rematch from record, host search,
     * the search pop-up (pv), settings and the record view.
     */
    BroadcasterPKInvite("broadcaster_pk_invite", "click"),
    BroadcasterPKRandomClick("broadcaster_pk_random_click", "click"),
    BroadcasterPKRecordPKagain("broadcaster_pk_record_pk_again", "click"),
    BroadcasterPKSearchHost("broadcaster_pk_search_host", "click"),
    BroadcasterPKSearchPop("broadcaster_pk_search_pop", "pv"),
    BroadcasterPKSetting("broadcaster_pk_setting", "click"),
    BroadcasterPkRecord("broadcaster_pk_record", "click"),
    ClickAgencyCenter("click_agency_center", "click"),
    ClickAgencyExchageDiamond("click_agency_exchage_diamond", "click"),
    ClickAgencyInviteHost("click_agency_invite_host", "click"),
    ClickAgencyWithdraw("click_agency_withdraw", "click"),
    ClickDiamondSeller("click_diamond_seller", "click"),
    ClickGameMenu("click_game_menu", "click"),
    ClickInviteAgencyNow("click_invite_agency_now", "click"),
    ClickInviteFriendNow("click_invite_friend_now", "click"),
    ClickInviteGift("click_invite_gift", "click"),
    ClickInviteHostNow("click_invite_host_now", "click"),
    ClickInviteSubAgency("click_invite_sub_agency", "click"),
    ClickInviteValidHost("click_invite_valid_host", "click"),
    ClickJoinWhatsApp("click_join_whatsapp", "click"),
    ClickNeedHelp("click_need_help", "click"),
    ClickNewHostGiftIm("click_new_host_gift_im", "click"),
    ClickSuperHost("click_super_host", "click"),
    CopyInviteAgencyLick("copy_invite_agency_lick", "click"),
    CopyInviteHostLick("copy_invite_host_lick", "click"),
    /**
     * The first recharge pop-up has show and click entries, plus a pv for the reward pop-up that
     * follows.
     */
    FirstRechargePop("first_recharge_pop", "pv"),
    FirstRechargePopClick("first_recharge_pop_click", "click"),
    FirstRechargegetRewardPop("first_recharge_get_reward_pop", "pv"),
    GuideCollectDialogShow("guide_collect_dialog_show", "pv"),
    GuideGiftTicketDialog("guide_gift_ticket_dialog", "pv"),
    InduceSendNewbie("induce_send_newbie", "pv"),
    InduceSendNewbieClick("induce_send_newbie_click", "click"),
    HostCenterPv("host_center_pv", "pv"),
    /**
     * lucky_spin_pv differs from Lucky_spin_pv on LivePrizePV only in the case of its first
     * letter, so an exact string comparison treats them as two events.
     */
    LuckySpinPv("lucky_spin_pv", "pv"),
    MyGameClick("my_game_click", "click"),
    NetworkTestResult("network_test_result", "event"),
    PingError("ping_error", "event"),
    PingResult("ping_result", "event"),
    /**
     * The two PK closer confirmations separate ending a match normally from leaving it early.
     */
    PkCloserEndSure("pk_closer_end_sure", "click"),
    PkCloserRunawaySure("pk_closer_runaway_sure", "click"),
    /**
     * The PK invite pop-up logs refusal by timeout as pv, while manual accept and refuse are
     * clicks.
     */
    PopInvitePK("pop_invite_pk", "pv"),
    PopInvitePkAccept("pop_invite_pk_accept", "click"),
    PopInvitePkRefuse("pop_invite_pk_refuse", "click"),
    PopInvitePkRefuseTimeout("pop_invite_pk_refuse_timeout", "pv"),
    PublicScreenAskButton("public_screen_ask_button", "click"),
    VisitGame("visit_game", "pv"),
    VisitInviteAgencyView("visit_invite_agency_view", "pv"),
    VisitInviteHostView("visit_invite_host_view", "pv"),
    /**
     * The three visit_invite_ screens for users, hosts and agencies each have a pv entry only.
     */
    VisitInviteUserView("visit_invite_user_view", "pv");


}
