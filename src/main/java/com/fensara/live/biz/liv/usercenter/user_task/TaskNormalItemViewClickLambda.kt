/*
 * Binds one item to a per-item callback as a no-argument click handler that forwards that item.
 */
package com.fensara.live.biz.liv.usercenter.user_task

private class TaskNormalItemViewClickLambda(
    private val event: (TaskList) -> Unit,
    private val itemData: TaskList ) : Function0<Unit> {
    override fun invoke() {
        event.invoke(itemData)
    }
}
