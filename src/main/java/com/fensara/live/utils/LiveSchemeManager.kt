/*
 * Opens a live room once from a channel id saved in shared preferences when the home screen
 * starts.
 */
package com.fensara.live.utils

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.biz.live.utils.OpenRoomFactory
import kotlinx.coroutines.launch

object LiveSchemeManager {

    fun onHomeActivity(context: Context, scope: LifecycleCoroutineScope) {
        val channelId = SharedPreferenceUtil.getString(context, "scheme_link", "key_scheme_live", "")
        if (channelId.isNullOrEmpty()) return
        // The saved id is cleared before the launch so that a later home start does not open the
        // same room again.
        SharedPreferenceUtil.putString(context, "scheme_link", "key_scheme_live", "")
        // The launch uses the given lifecycle scope.
        scope.launch {
            OpenRoomFactory.resolveRoomStatus().openWithPwd(channelId, null)
        }
    }
}
