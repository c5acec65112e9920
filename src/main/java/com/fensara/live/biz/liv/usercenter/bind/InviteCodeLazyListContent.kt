/*
 * Adds one item to a LazyListScope that renders BindInviteCodeContentItem with the given invite
 * state and activity, so all of that content is one lazy-list entry.
 */
package com.fensara.live.biz.liv.usercenter.bind

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo

internal class InviteCodeLazyListContent(
    private val inviteInfo: State<InviteInfo?>,
    private val activity: BindInviteCodeActivity,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            BindInviteCodeContentItem(inviteInfo, activity)
        }
    }
}
