/*
 * Switches the invite dialog to the record page, then reports a PK-record log event tagged with
 * the signed-in user's id as text.
 */
package com.live.pk.invite

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIdExtData

internal class RecordAction(private val viewModel: InvitePKViewModel): () -> Unit {
    override fun invoke() {
        viewModel.currentPage.value = InvitePKPage.RECORD
        LiveLogHelper.instance.report(
            LiveLogType.BroadcasterPkRecord,
            UserIdExtData(AccountModel.instance.userId.toString())
        )
    }
}
