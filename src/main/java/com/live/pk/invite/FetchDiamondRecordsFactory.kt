/*
 * Turns a fixed time value into a no-argument factory that creates a new
 * InvitePKRecordPagingSource for that time on every call.
 */
package com.live.pk.invite

import androidx.paging.PagingSource

private class FetchDiamondRecordsFactory(private val time: Long) : () -> PagingSource<String, InvitePKRecordPagingSource.ResultExtra> {
    override fun invoke(): PagingSource<String, InvitePKRecordPagingSource.ResultExtra> {
        return InvitePKRecordPagingSource(time)
    }
}
