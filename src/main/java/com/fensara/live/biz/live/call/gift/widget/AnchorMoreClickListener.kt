/*
 * Opens an AnchorMoreDialog for the user's id when the view is clicked; nothing happens if the
 * user or its id is null.
 */
package com.fensara.live.biz.live.call.gift.widget

import android.view.View

import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.dialogs.AnchorMoreDialog

class AnchorMoreClickListener(
    val userInfo: UserInfo?,
    val widget: RoomInfoWidget
) : View.OnClickListener {

    override fun onClick(v: View) {
        userInfo?.userId?.run {
            AnchorMoreDialog(widget.activity, this, false).show()
        }
    }
}
