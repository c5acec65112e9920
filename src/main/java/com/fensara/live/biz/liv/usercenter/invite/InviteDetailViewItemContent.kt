/*
 * Renders one paged invite row by choosing the fragment's item composable for the tab. Guide and
 * broadcaster rows also receive a callback that refreshes the whole list. Rows not yet loaded
 * render nothing.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

class InviteDetailViewItemContent(
    private val list: LazyPagingItems<InviteItemBean>,
    private val inviteTab: InviteTab,
    private val fragment: InviteRewardFragment
) {

    /**
     * Declared as an operator so it can be called like a function from the items content lambda.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry, meaning an unloaded placeholder, returns early without emitting UI.
        val state = list[index] ?: return
        when (inviteTab) {
            InviteTab.INVITE_USER -> fragment.InviteUserItemView(state, inviteTab)
            InviteTab.INVITE_GUIDE -> fragment.InviteGuideItemView(
                state,
                inviteTab,
                InviteDetailViewRefreshLambda(list)
            )

            InviteTab.INVITE_BROADCASTER -> fragment.InviteAnchorItemView(
                state,
                inviteTab,
                InviteDetailViewAnchorRefreshLambda(list)
            )

            else -> fragment.InviteItemView(state, inviteTab)
        }
    }

}
