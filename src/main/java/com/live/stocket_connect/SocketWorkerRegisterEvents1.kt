/*
 * A Boolean callback that holds a SocketWorker reference and ignores its argument.
 */
package com.live.stocket_connect

internal class SocketWorkerRegisterEvents1(private val worker: SocketWorker) : Function1<Boolean, Unit> {
    public override fun invoke(b: Boolean) {
        // Intentionally no-op.
    }
}
