/*
 * Holds one page of results: records carries items of type T, extra carries page-level data of
 * type K, and every field may be null.
 */
package com.live.pk

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PKPage<T, K>(
    val currentPage: Int?,
    val extra: K?,
    val hasNext: Boolean?,
    val nextPageId: String?,
    val pageId: String?,
    val pageSize: Int?,
    val records: List<T>?,
    val totalCount: Int?,
    val totalPages: Int?,
)
