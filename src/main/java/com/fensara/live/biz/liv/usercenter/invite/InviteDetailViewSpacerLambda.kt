/*
 * Adds a single full-width Spacer item ahead of the list content. As an object, one shared
 * stateless instance serves every caller.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

object InviteDetailViewSpacerLambda : (LazyListScope) -> Unit {

    // Leading item of the invite list
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }
}
