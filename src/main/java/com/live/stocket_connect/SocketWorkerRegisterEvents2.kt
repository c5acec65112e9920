/*
 * A Boolean callback that holds a SocketWorker reference; each call logs a connect message under
 * the Live-SocketWorker tag and ignores its argument.
 */
package com.live.stocket_connect

import com.fensara.live.utils.LogUtil

internal class SocketWorkerRegisterEvents2(private val worker: SocketWorker) : Function1<Boolean, Unit> {
    public override fun invoke(b: Boolean) {
        LogUtil.getLogger().i("Live-SocketWorker", "onAppBecomeActive connect");
    }
}
