/*
 * Holds one agency's profile and dashboard figures as a plain value object: guild identity and
 * operator, this-week and today statistics, task reward amounts and invite links, display flags,
 * and this-week versus last-week breakdowns for hosts, sub-agencies and agency income. It has no
 * logic, and every property defaults to null, so it can be built with no arguments; any field left
 * unset stays null, and each must be null-checked before use.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * As a data class, equals, hashCode, toString, copy and componentN cover every constructor
 * property. Most are var and can change after construction, but the final six are val and can only
 * be set at construction or through copy. Figures are not all one type: some counts and incomes
 * are String while durations and some incomes are Long, and nothing here converts between them.
 */
@KeepNotProguard
data class AgencyInfo(
    var userId: String? = null,  //用户userId
    var guildId: String? = null,  //用户公会id
    var guildName: String? = null,  //公会名称
    var operator: AgentService? = null,  //运营经理信息

    //------------------------- 数据面板 start -------------------------
    var thisWeek: String? = null,  //统计时间段
    var thisWeekIncome: Long? = null,  //本周总收入
    var thisWeekCommissionIncomeFromMyGuild: String? = null, //本周我的公会佣金收入
    var thisWeekCommissionIncomeFromSubGuild: String? = null, //本周下级公会佣金收入
    var thisWeekTaskIncome: String? = null, //本周任务奖励收入

    var todayNewBroadcasterCount: String? = null, //今日新增主播数量
    var todayBroadcasterValidCount: String? = null, //本公会主播今日有效开播数量
    var todayBroadcasterValidDuration: Long? = null, //本公会主播今日有效开播时长
    var todayBroadcasterGiftIncome: String? = null, //本公会主播今日礼物收入
    var todayNewSubGuildCount: String? = null, //今日新增下级公会数量
    var todaySubGuildBroadcasterValidCount: String? = null, //下级公会主播今日有效开播数量
    var todaySubGuildBroadcasterValidDuration: Long? = null, //下级公会主播今日有效开播时长
    var todaySubGuildBroadcasterGiftIncome: String? = null, //下级公会主播今日礼物收入

    //任务详情
    var inviteNewRechargerRewardDollar: String? = null, //邀请新玩家充值奖励的美元数
    var inviteNewGifterRewardDollar: String? = null, //邀请新玩家送礼奖励的美元数
    var bringNewSuperHostsRewardDollar: String? = null, //带来新的超级主播奖励的美元数
    var inviteNewValidHostRewardDollar: String? = null, //带来新的有效主播奖励的美元数
    var inviteGuildLink: String? = null, //公会邀请链接
    var inviteBroadcasterLink: String? = null, //主播邀请链接

    var diamondSeller: Boolean? = null, //是否钻石卖家
    var hasLimitTimeTask: Boolean? = null, //是否有限时任务
    var superGuild: Boolean? = null, //是否超级工会
    var thisWeekMySelfIncome: Long? = null,  //本周我的收入
    var showDiamondSellerApplyEntrance: Boolean? = null, //是否显示钻石卖家申请入口
    //====== 主播 相关字段
    var thisWeekMyHostData: MyHostData? = null, //本周我的主播相关数据
    var lastWeekMyHostData: MyHostData? = null, //上周我的主播相关数据
    var thisWeekSubAgencyData: SubAgencyData? = null, //本周分公会相关数据
    var lastWeekSubAgencyData: SubAgencyData? = null, //上周分公会相关数据
    val hasStarHostEntrance: Boolean? = null, //是否显示明星主播入口
    val hasInviteTaskEntrance: Boolean? = null, //是否显示邀请任务入口
    val entranceList: List<AgencyMenuEntrance>? = null, //菜单入口列表
    val thisWeekAgencyIncomeData: AgencyIncomeData? = null, //本周公会收益
    val lastWeekAgencyIncomeData: AgencyIncomeData? = null, //上周公会收益
    //------------------------- 数据面板 end -------------------------
)
