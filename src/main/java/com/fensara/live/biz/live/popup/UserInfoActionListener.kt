/*
 * Runs one of four actions on the user info popup when a view is tapped, chosen by the fixed mode.
 * Mode 0 invokes the popup's onUserClick callback. Mode 1 opens the user's detail page, mode 2
 * blocks the user and any other mode opens the report sheet.
 */
package com.fensara.live.biz.live.popup

import android.view.View
import com.fensara.live.biz.live.detail.v2.DetailV2Activity
import com.fensara.live.dialogs.ReportBottomDialog
import com.fensara.live.network.ApiService

class UserInfoActionListener(val dialog: UserInfoPopupDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Requires dialog.user to be non-null.
                dialog.onUserClick?.invoke(dialog.user!!)
            }

            1 -> {
                // Does nothing when either the user or its userId is null.
                dialog.user?.let {
                    it.userId?.let { userId ->
                        DetailV2Activity.openDetail(userId)
                    }
                }
            }

            2 -> {
                dialog.blockClicked.accept(true)
                // Requires both user and userId to be non-null, and BlockUserCallback receives the
                // result.
                ApiService.instance.updateUserRelation("", "Block", dialog.user!!.userId!!, BlockUserCallback(dialog))
            }

            else -> {
                dialog.reportClicked.accept(true)
                ReportBottomDialog(dialog.context, ReportItemClickListener(dialog)).show()
            }
        }
    }

}
