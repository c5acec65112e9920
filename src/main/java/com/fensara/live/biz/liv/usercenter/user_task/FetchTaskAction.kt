package com.fensara.live.biz.liv.usercenter.user_task

/**
 * A callback with no parameters that calls fetchUserTaskInfo on the view model it holds.
 */
internal class FetchTaskAction(
    private val viewModel: UserTaskViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchUserTaskInfo()
    }
}
