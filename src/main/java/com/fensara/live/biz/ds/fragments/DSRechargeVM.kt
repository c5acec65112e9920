/*
 * Supplies the seller's recharge records to the diamond seller list, 50 records a page, in two
 * tabs: common recharges and diamond exchanges. rechargeType is the current tab, which picks the
 * row layout.
 */
package com.fensara.live.biz.ds.fragments

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DiamondSellerRecord
import com.fensara.live.biz.live.DiamondSellerRecordResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SellerTabCount
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper

/**
 * Each tab key doubles as the record type sent to the server, so a tab switch through onTabChanged
 * changes both what requestRecords fetches and what rechargeType reports. Only the "recharge" type
 * passes isTypeAllowed.
 */
class DSRechargeVM : DSBaseVM<DiamondSellerRecord>() {
    /**
     * Both tabs start with a zero count, and each label is the localized string for the tab's own
     * key.
     */
    override val tabs: List<Pair<String, SellerTabCount>> =
            ArrayList<Pair<String, SellerTabCount>>().also {
                it.add("recharge_common" to SellerTabCount("recharge_common", 0L, StringsHelper.getString("recharge_common")))
                it.add("recharge_exchange_diamond" to SellerTabCount("recharge_exchange_diamond", 0L, StringsHelper.getString("recharge_exchange_diamond")))
            }

    /**
     * Read from tabs at construction, so this must stay declared after tabs, whose initializer has
     * to run first.
     */
    override var currentTabKey: String = tabs.first().first

    val rechargeType: String
        get() = currentTabKey

    override fun isTypeAllowed(type: String): Boolean = type == "recharge"

    override fun onTabChanged(tabKey: String) {
        currentTabKey = tabKey
    }

    /**
     * The account token is read on every call, and the tab key is sent as the record type.
     */
    override suspend fun requestRecords(tabKey: String, timeStr: String, reqPage: Int): BaseResponse<DiamondSellerRecordResp<DiamondSellerRecord>> =
        RetrofitManager.getRetrofit(LiveApiService.HOST)
            .create(LiveApi::class.java)
            .getRechargeRecords(AccountModel.instance.token(), tabKey, timeStr, reqPage, 50)
}
