/*
 * Holds one page of users waiting to connect, paged either by page number or by the pageId and
 * nextPageId cursor.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Every field is nullable; only extra can be reassigned after creation.
 */
@KeepNotProguard
data class LiveWaitConnectListResp(
    val pageSize: Int?,
    val totalCount: Int?,
    val totalPages: Int?,
    val currentPage: Int?,
    val pageId: String?,
    val nextPageId: String?,
    val hasNext: Boolean?,
    val records: List<LiveWaitConnectUser?>?,
    var extra: LiveWaitConnectListExtra?
)
