/*
 * Copies the bussnissServer of each config bundle into CrashHandlerUtil.uploadServer, for the
 * subscription that CrashHandlerUtil.init sets up.
 */
package com.fensara.live.app

import com.fensara.live.tasks.InitConfigTask

internal object CrashHandlerInitCallback :
    Function1<InitConfigTask.ConfigBundle, Unit> {
    override fun invoke(bundle: InitConfigTask.ConfigBundle) {
        CrashHandlerUtil.uploadServer = bundle.bussnissServer
    }
}
