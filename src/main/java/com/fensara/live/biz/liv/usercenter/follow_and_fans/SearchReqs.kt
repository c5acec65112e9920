/*
 * Paging parameters for a search request: result limit and page index.
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class SearchReqs(
    var limit: Int,
    var page: Int
)
