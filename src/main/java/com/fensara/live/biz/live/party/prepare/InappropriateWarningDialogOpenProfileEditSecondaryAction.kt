/*
 * Returns a second dialog action that behaves like openProfileEditAction: users who are not hosts get the
 * edit activity, and hosts the /anchor/profile route.
 */
package com.fensara.live.biz.live.party.prepare

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.live.preview.InappropriateWarningDialog
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.app.AppConfig

internal fun InappropriateWarningDialog.openProfileEditSecondaryAction(): () -> Unit = {
    if (!AppConfig.isSpecialUser()) {
        val intent = Intent(requireActivity(), MpkLiveProfileEditActivity::class.java)
        intent.putExtra("isEdit", true)
        startActivity(intent)
    } else {
        ARouter.getInstance()
            .build("/anchor/profile").navigation()
    }
}
