/*
 * Shared do-nothing action for callbacks that need a lambda but no behavior.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

// 钻石记录 - 空操作动作
object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
