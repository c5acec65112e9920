/*
 * Bundles a new-user flag, optional drawable and goods, and an action to run.
 */
package com.fensara.live.biz.live.pattern

import com.fensara.live.biz.live.DiamondsGoods

data class NewUserItemBean(
        val isNewUser: Boolean,
        var drawableId: Int?,
        val goods: DiamondsGoods?,
        var event:() -> Unit
)
