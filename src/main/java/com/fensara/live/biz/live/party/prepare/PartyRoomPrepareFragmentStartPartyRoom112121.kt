/*
 * Returns a second dialog action that behaves like openProfileEditAction: logged-in users get the
 * edit activity, and others the /anchor/profile route.
 */
package com.fensara.live.biz.live.party.prepare

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.live.preview.InappropriateWarningDialog
import com.live.profile_edit.MpkLiveProfileEditActivity
import com.fensara.live.app.AppConfig

internal fun InappropriateWarningDialog.openProfileEditSecondaryAction(): () -> Unit = {
    if (AppConfig.isLoggedIn()) {
        val intent = Intent(requireActivity(), MpkLiveProfileEditActivity::class.java)
        intent.putExtra("isEdit", true)
        startActivity(intent)
    } else {
        ARouter.getInstance()
            .build("/anchor/profile").navigation()
    }
}
