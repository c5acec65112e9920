/*
 * Runnable that passes one combo item view to the container's playBarrage when run; every kind
 * value leads to that same call.
 */
package com.fensara.live.biz.live.widget

class BarrageDispatchTask(
    private val container: BarrageContainerView,
    private val barrage: ComboItemView,
    private val kind: Int
) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                container.playBarrage(barrage)
            }
            else -> {
                container.playBarrage(barrage)
            }
        }
    }
}
