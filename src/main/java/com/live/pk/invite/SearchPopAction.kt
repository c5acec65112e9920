/*
 * Switches the invite dialog to the search page, then reports a search-pop log event tagged with
 * the signed-in user's id as text.
 */
package com.live.pk.invite

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData

internal class SearchPopAction(private val viewModel: InvitePKViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.currentPage.value = InvitePKPage.SEARCH
        LiveLogHelper.instance.report(
            LiveLogType.BroadcasterPKSearchPop,
            UserIdExtData(AccountModel.instance.userId.toString())
        )
    }
}
