/*
 * Turns a user id into a no-argument factory that returns a fresh SearchPKHostPagingSource for
 * that id on every call.
 */
package com.live.pk.invite

import androidx.paging.PagingSource
import com.live.pk.InvitePKItemBean

private class SearchResultPagingSourceFactory(private val userId: String) : () -> PagingSource<Int, InvitePKItemBean> {
    override fun invoke(): PagingSource<Int, InvitePKItemBean> {
        return SearchPKHostPagingSource(userId)
    }
}
