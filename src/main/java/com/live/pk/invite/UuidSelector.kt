/*
 * Gives each invite item its uuid as its lazy-list key.
 */
package com.live.pk.invite

import com.live.pk.InvitePKItemBean

internal object UuidSelector: (InvitePKItemBean) -> Any {
    override fun invoke(item: InvitePKItemBean): Any {
        return item.uuid
    }
}
