/*
 * Runs one holder action per step: steps 0 and 2 show the user guide, 1 shows network error and
 * login, and every other value navigates onward.
 */
package com.fensara.live.biz.launcher

class LauncherStepRunnable(private val holder: LauncherAtyHolder, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> holder.showUserGuide()
            1 -> LauncherAtyHolder.showNetworkErrorAndLogin(holder)
            2 -> holder.showUserGuide()
            3 -> holder.navigateNext()
            else -> holder.navigateNext()
        }
    }
}
