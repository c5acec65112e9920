/*
 * Holds a Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.fensara.live.biz.login.pwd

class PwdLoginActivityOnCreate3Lambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
