/*
 * A (Boolean) -> Boolean function that returns its argument unchanged.
 */
package com.fensara.live.biz.live.party

internal object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value
}
