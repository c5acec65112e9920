/*
 * Renders one page of the lucky bag config pager: the page index picks a LuckyBagSendType and an
 * amount list, and the dialog's configItemPager draws them.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

class ConfigItemPagerPage(
    private val dialog: LuckyBagSendAndRecordDialog,
    private val resp: LuckyBagConfigResp,
) {
    @Composable
    operator fun invoke(item: Int, state: PagerState) {
        // An index past the enum's entries draws nothing. A null amount list becomes an empty one.
        LuckyBagSendType.values().getOrNull(item)?.let { sendType ->
            // The first page uses the regular amounts, the other pages the world lucky bag amounts
            val configList = when (item) {
                0 -> resp.amountInfoList ?: listOf()
                else -> resp.amountInfoListOfWorldLuckyBag ?: listOf()
            }

            dialog.ConfigItemPager(sendType, resp, configList)
        }
    }
}
