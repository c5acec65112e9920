package com.fensara.live.dialogs

import android.webkit.ValueCallback
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

/**
 * Carries out the sheet's actions once their answer arrives: 0 block and 1 unblock after the
 * confirm dialog, 2 unfollow after the confirm dialog, 3 the user loaded (rows rebuilt), 4 the
 * follow result.
 */
class AnchorMoreDialogCallback(private val dialog: AnchorMoreDialog, private val action: Int) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        val userId = dialog.userId ?: return
        when (action) {
            0 -> if (value == true) ApiService.report("", "Block", userId, BlockCallback(dialog))
            1 -> if (value == true) ApiService.removeBlock(userId, UnblockCallback(dialog) as Callback<BaseResponse<Boolean?>?>)
            2 -> if (value == true) {
                ContactModel.instance.unfollowUser(userId) { done ->
                    if (done == true) dialog.setFriendState(false)
                }
            }
            3 -> dialog.refreshItems()
            else -> if (value == true) dialog.setFriendState(true)
        }
    }
}
