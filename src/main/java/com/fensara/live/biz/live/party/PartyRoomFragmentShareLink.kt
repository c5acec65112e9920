/*
 * Copies the room's share link (the menu's Copy link). It reuses the URL cached on the fragment when one
 * exists. Otherwise it requests the link from the live API, and the callback caches and copies it.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.ShareRoomReg
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.utils.copyToClipboard

internal class PartyRoomFragmentShareLink(
    private val fragment: PartyRoomFragment,
    private val menuDialog: PartyMenuDialog
) : () -> Unit {
        override fun invoke() {
            val shareUrl = fragment.shareUrl
            // Both null and empty count as missing, so an empty cached URL also triggers a new
            // request.
            if (shareUrl.isNullOrEmpty()) {
                LiveApiService.getShareLink(
                    ShareRoomReg().apply { channelId = fragment.searchRoomItem?.channelId },
                    PartyRoomFragmentShareCallback(fragment, menuDialog)
                )
            } else {
                shareUrl.copyToClipboard(menuDialog.requireActivity(), "live_link")
            }
        }
    }
