/*
 * Supplies the buyer side of the diamond seller list: four tab keys, the one record type it
 * accepts, a paged fetch of buyer records, and a pass that turns raw transfer timestamps into
 * display labels. requestRecords fetches a page for a tab key, and onRecordsLoaded fills the label
 * fields of the records that come back.
 */
package com.fensara.live.biz.ds.fragments

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DiamondSellerBuyerRecord
import com.fensara.live.biz.live.DiamondSellerRecordResp
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.SellerTabCount
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import java.text.SimpleDateFormat
import java.util.ArrayList

class DSBuyerVM : DSBaseVM<DiamondSellerBuyerRecord>() {
    /**
     * Every tab starts with a count of 0 and a localized title. List order is tab order, so the
     * first entry becomes the default selection.
     */
    override val tabs: List<Pair<String, SellerTabCount>> =
            ArrayList<Pair<String, SellerTabCount>>().also {
                it.add("buyer_recommend" to SellerTabCount("buyer_recommend", 0L, StringsHelper.getString("recommend")))
                it.add("buyer_daily" to SellerTabCount("buyer_daily", 0L, StringsHelper.getString("diamond_seller_daily_tab")))
                it.add("buyer_weekly" to SellerTabCount("buyer_weekly", 0L, StringsHelper.getString("diamond_seller_weekly_tab")))
                it.add("buyer_monthly" to SellerTabCount("buyer_monthly", 0L, StringsHelper.getString("diamond_seller_monthly_tab")))
            }
    /**
     * Only records whose type is exactly "transfer" pass.
     */
    override fun isTypeAllowed(type: String): Boolean = type == "transfer"
    override var currentTabKey: String = tabs.first().first

    override fun onTabChanged(tabKey: String) {
        currentTabKey = tabKey
    }

    override suspend fun requestRecords(tabKey: String, cursor: String, page: Int): BaseResponse<DiamondSellerRecordResp<DiamondSellerBuyerRecord>> {
        val api = RetrofitManager
                .getRetrofit(LiveApiService.HOST)
                .create(LiveApi::class.java)
        // Asks for 50 records per page. The last flag is true only for page 1, the first load of a
        // tab.
        return api.getBuyerRecords(
                AccountModel.instance.token(),
                tabKey,
                cursor,
                page,
                50,
                page == 1
        )
    }

    override fun onRecordsLoaded(tabKeys: String, list: List<DiamondSellerBuyerRecord>) {
        val timeFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy")
        for (record in list) {
            val startTime = record.firstTransferTime
            // A null or non-positive time leaves the label unset, so a 0 timestamp never shows as
            // the epoch date.
            if (startTime != null && startTime > 0L) {
                record.firstTransferTimeLabel = timeFormatter.format(java.util.Date(startTime))
            }
            val endTime = record.lastTransferTime
            if (endTime != null && endTime > 0L) {
                // The last transfer shows only the day, while the first transfer keeps hours,
                // minutes and seconds.
                record.lastTransferTimeLabel = dateFormatter.format(java.util.Date(endTime))
            }
        }
    }
}
