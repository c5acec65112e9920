/*
 * Invokes each callback in the held mutable list in order, including any added later.
 */
package com.live

/**
 * 连接引导消失回调
 */
internal class GuideConnectDismissCallbacks(private val onDismiss: MutableList<() -> Unit>) :
    () -> Unit {
    override fun invoke() {
        onDismiss.forEach {
            it()
        }
    }
}
