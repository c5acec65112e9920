/*
 * A single shared no-argument action whose invocation does nothing.
 */
package com.fensara.live.biz.live

object LuckyDiscountNoopAction : Function0<Unit> {
    override fun invoke() {
    }

}
