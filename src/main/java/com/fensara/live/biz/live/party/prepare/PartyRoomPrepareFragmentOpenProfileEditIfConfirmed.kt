/*
 * Returns a callback that, when confirmed, opens profile editing: users who are not hosts get the
 * edit activity in edit mode, and hosts are sent to the /anchor/profile route.
 */
package com.fensara.live.biz.live.party.prepare

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.app.AppConfig

internal fun PartyRoomPrepareFragment.openProfileEditIfConfirmed(): (Boolean) -> Unit = {
    if (it) {
        if (!AppConfig.isSpecialUser()) {
            val intent = Intent(requireActivity(), MpkLiveProfileEditActivity::class.java)
            intent.putExtra("isEdit", true)
            startActivity(intent)
        } else {
            ARouter.getInstance()
                .build("/anchor/profile").navigation()
        }
    }
}
