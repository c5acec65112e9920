/*
 * Menu entry that toggles a block and always asks for confirmation, with a tip picked by the
 * current state. The flag selects which request is sent, and the reply callbacks flip it through
 * updateBlockState only when the server returns code 0.
 */
package com.fensara.live.biz.live.detail.v2.dialog

import androidx.fragment.app.DialogFragment
import com.fensara.live.App
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper

class BlockMenu : MoreMenuDialog.IMenu {
    var blocked = false
    override fun getName(): String {
        return if (blocked) "UnBlock" else "Block"
    }

    override fun getConfirmTip(): Pair<Boolean, String> {
        return Pair(true, StringsHelper.getString(if (blocked) "unblock_tip" else "block_tip"))
    }

    override fun performAction(dialog: DialogFragment) {
        if (!blocked) {
            LiveApiService.report("", "Block",null, BlockCallback(this))
        } else {
            LiveApiService.unblock(null, UnblockCallback(this))
        }
    }

    companion object {
        /**
         * Besides setting the flag, copies it into the user info from ContactModel when one is
         * returned; when that info is null, only the entry changes.
         */
        fun updateBlockState(menu: BlockMenu, isBlock: Boolean) {
            menu.blocked = isBlock
            val info: UserInfo? = ContactModel.getInstance().getCachedUser(null)
            if (info != null) {
                info.isBlock = menu.blocked
                ContactModel.getInstance().cacheUser(App.instance!!, info)
            }
        }
    }
}
