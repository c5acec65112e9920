/*
 * Creates a new DiamondRecordsPagingSource on every call, for one record type and a fixed start
 * and end time.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import androidx.paging.PagingSource

internal class DiamondRecordPagingSourceFactory(
    private val type: DiamondRecordType,
    private val queryStartTime: Long,
    private val queryEndTime: Long
) : () -> PagingSource<Int, Record> {

    override fun invoke(): PagingSource<Int, Record> {
        // Every branch builds the same source and only type.requestStr varies. Because this when
        // is an exhaustive expression over the enum, a new DiamondRecordType entry will not
        // compile until it gets a branch here.
        return when (type) {
            DiamondRecordType.Diamond -> {
                DiamondRecordsPagingSource(queryStartTime, queryEndTime, type.requestStr)
            }

            DiamondRecordType.Task -> {
                DiamondRecordsPagingSource(queryStartTime, queryEndTime, type.requestStr)
            }

            DiamondRecordType.GameDiamond -> {
                DiamondRecordsPagingSource(queryStartTime, queryEndTime, type.requestStr)
            }

            DiamondRecordType.LuckGift -> {
                DiamondRecordsPagingSource(queryStartTime, queryEndTime, type.requestStr)
            }

            DiamondRecordType.Other -> {
                DiamondRecordsPagingSource(queryStartTime, queryEndTime, type.requestStr)
            }
        }
    }
}
