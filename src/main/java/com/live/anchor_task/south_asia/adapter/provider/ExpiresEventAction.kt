/*
 * Zero-argument wrapper that simply forwards each call to expiresEvent.
 */
package com.live.anchor_task.south_asia.adapter.provider

private class ExpiresEventAction(
    private val expiresEvent: () -> Unit
): () -> Unit {
    override fun invoke() {
        expiresEvent.invoke()
    }
}
