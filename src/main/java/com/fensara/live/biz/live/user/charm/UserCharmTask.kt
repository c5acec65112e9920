/*
 * Runnable that, when run, selects tab 0 of the given UserCharmActivity.
 */
package com.fensara.live.biz.live.user.charm

class UserCharmTask(val activity: UserCharmActivity) : Runnable {
    override fun run() {
        activity.selectTab(0, false)
    }
}
