/*
 * Returns every InviteType constant in declaration order as a fresh array.
 */
package com.live.pk.invite

internal object InviteTitleSupplier : () -> Array<InviteType> {
    override fun invoke(): Array<InviteType> {
        return InviteType.values()
    }
}
