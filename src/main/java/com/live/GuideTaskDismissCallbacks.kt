/*
 * Invokes every callback in the held mutable list in order, including any added after
 * construction.
 */
package com.live

/**
 * 任务引导消失回调
 */
internal class GuideTaskDismissCallbacks(private val onDismiss: MutableList<() -> Unit>) :
    () -> Unit {
    override fun invoke() {
        onDismiss.forEach {
            it()
        }
    }
}
