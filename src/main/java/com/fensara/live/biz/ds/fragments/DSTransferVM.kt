/*
 * Supplies the seller's transfer records in one tab to the diamond seller list, 50 records a page.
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
 * Holds a single tab whose key, "transfer", is also the only type isTypeAllowed accepts and the
 * type sent with each request.
 */
class DSTransferVM : DSBaseVM<DiamondSellerRecord>() {
    override val tabs: List<Pair<String, SellerTabCount>> =
            arrayListOf("transfer" to SellerTabCount("transfer", 0L, StringsHelper.getString("transfer")))

    /**
     * Taken from tabs at construction, so it must follow tabs; with one tab it always starts as
     * "transfer".
     */
    override var currentTabKey: String = tabs.first().first

    override fun isTypeAllowed(type: String): Boolean = type == "transfer"

    /**
     * Stores the key without checking it against tabs.
     */
    override fun onTabChanged(tabKey: String) {
        currentTabKey = tabKey
    }

    /**
     * The account token is read on every call, and the tab key goes out as the record type.
     */
    override suspend fun requestRecords(tabKey: String, timeStr: String, reqPage: Int): BaseResponse<DiamondSellerRecordResp<DiamondSellerRecord>> =
        RetrofitManager.getRetrofit(LiveApiService.HOST)
            .create(LiveApi::class.java)
            .getTransferRecords(AccountModel.instance.token(), tabKey, timeStr, reqPage, 50)
}
