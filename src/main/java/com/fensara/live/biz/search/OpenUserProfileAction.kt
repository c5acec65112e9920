/*
 * Starts the detail screen for the result's userId when invoked, whatever the user's live state
 * is.
 */
package com.fensara.live.biz.search

import com.fensara.live.biz.live.detail.v2.DetailV2Activity

/**
 * Opens the detail page of the found user.
 */
class OpenUserProfileAction(private val itemBean: UserSearchResultBean) : () -> Unit {
    override fun invoke() { DetailV2Activity.openDetail(itemBean.userId) }
}
