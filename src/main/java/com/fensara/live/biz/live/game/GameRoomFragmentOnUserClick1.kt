/*
 * Stateless identity function on a boolean: returns its argument unchanged.
 */
package com.fensara.live.biz.live.game

internal object GameRoomFragmentOnUserClick1 : Function1<Boolean, Boolean> {
    override fun invoke(p0: Boolean): Boolean = p0
}
