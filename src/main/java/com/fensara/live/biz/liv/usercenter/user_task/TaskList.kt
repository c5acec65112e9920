/*
 * Mutable task record whose fields are all nullable, plus a state flow that observers can collect
 * for the rewarded flag.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard
import kotlinx.coroutines.flow.MutableStateFlow

@KeepNotProguard
class TaskList {
    var actionData: ActionData? = null
    var action: String? = null
    var code: String? = null
    var desc: String? = null

    var displaySize: String? = null

    var endTime: Long? = null
    var icon: String? = null
    var progress: Progress? = null
    var rewardList: List<Reward>? = null
    var rewarded: Boolean? = null
    var rewardedFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /**
     * This block runs after the initializers declared above it, so it reads rewarded as already
     * set; later writes to rewarded do not reach the flow.
     */
    init {
        // Seed the flow with the initial rewarded state
        rewardedFlow.value = rewarded
    }

    var title: String? = null
    var description: String? = null
}
