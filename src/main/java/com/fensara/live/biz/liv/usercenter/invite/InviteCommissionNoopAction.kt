/*
 * A function object whose invoke does nothing, for use where a callback is required.
 */
package com.fensara.live.biz.liv.usercenter.invite

class InviteCommissionNoopAction : () -> Unit {
    override fun invoke() {
    }

}
