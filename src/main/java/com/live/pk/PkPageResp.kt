/*
 * One page of a PK list (recommended hosts, PK records, host search): the records, whether more
 * follow and the cursor of the next page; the record list also carries the win/loss extra.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PkPageResp<T>(
    val records: List<T>?,
    val hasNext: Boolean?,
    val nextPageId: String?,
    val extra: PKHistoryListExtra?,
)
