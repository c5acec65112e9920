/*
 * Registers the result callback for FiledSelectorActivity as soon as it is constructed, so it must
 * be built before the host activity starts. The caller launches launchIntent through launcher, and
 * the returned "result" string goes to onResultListener.
 */
package com.fensara.live.biz.liv.usercenter.profile.tool

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

class FiledSelectorActivityOption(
    activity: FragmentActivity
) {
    val launchIntent = Intent(activity, FiledSelectorActivity::class.java)
    val filedBean = FiledBean()

    val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code is not checked; a missing intent or extra skips the listener.
        it.data?.getStringExtra("result")?.let {
            onResultListener?.invoke(it)
        }
    }

    var onResultListener: ((String)->Unit)? = null


}
