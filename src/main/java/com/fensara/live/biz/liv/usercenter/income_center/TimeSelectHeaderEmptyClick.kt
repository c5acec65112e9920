/*
 * A no-argument click callback whose invocation does nothing.
 */
package com.fensara.live.biz.liv.usercenter.income_center

class TimeSelectHeaderEmptyClick : () -> Unit {
    override fun invoke() {
        onClick()
    }

    private fun onClick() {}
}
