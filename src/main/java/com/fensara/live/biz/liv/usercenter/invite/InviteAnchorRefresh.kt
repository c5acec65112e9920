/*
 * Calls the stored refresh lambda each time it is invoked, nothing more.
 */
package com.fensara.live.biz.liv.usercenter.invite

internal class InviteAnchorRefresh(private val refresh: () -> Unit) {
    operator fun invoke() {
        refresh()
    }
}
