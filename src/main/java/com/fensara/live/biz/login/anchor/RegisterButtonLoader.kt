/*
 * Passes the CS info fetch to LoadingTask.runTask as its task.
 */
package com.fensara.live.biz.login.anchor

import com.fensara.live.utils.LoadingTask

internal class RegisterButtonLoader(
    private val activity: RegisterAnchorActivity
) {
    suspend fun load() {
        LoadingTask.runTask(activity) {
            RegisterButtonCsInfoFetch(activity).fetch()
        }
    }
}
