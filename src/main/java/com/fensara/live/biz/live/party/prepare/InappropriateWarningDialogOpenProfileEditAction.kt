/*
 * Returns an action for an InappropriateWarningDialog that opens the profile editor: the edit
 * activity for users who are not hosts, and the /anchor/profile route for hosts.
 */
package com.fensara.live.biz.live.party.prepare

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.live.preview.InappropriateWarningDialog
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.app.AppConfig

internal fun InappropriateWarningDialog.openProfileEditAction(): () -> Unit = {
    if (!AppConfig.isSpecialUser()) {
        // requireActivity throws if the dialog is not attached to an activity when the action
        // runs.
        val intent = Intent(requireActivity(), MpkLiveProfileEditActivity::class.java)
        intent.putExtra("isEdit", true)
        startActivity(intent)
    } else {
        ARouter.getInstance()
            .build("/anchor/profile").navigation()
    }
}
