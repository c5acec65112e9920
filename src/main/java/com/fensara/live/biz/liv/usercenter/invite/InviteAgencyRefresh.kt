/*
 * Calls the refresh lambda it was built with, each time it is invoked.
 */
package com.fensara.live.biz.liv.usercenter.invite

internal class InviteAgencyRefresh(private val refresh: () -> Unit) {
    operator fun invoke() {
        refresh()
    }
}
