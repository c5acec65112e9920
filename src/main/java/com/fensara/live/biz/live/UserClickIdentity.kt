/*
 * Returns its Boolean argument unchanged, as a pass-through click callback.
 */
package com.fensara.live.biz.live

class UserClickIdentity : (Boolean) -> Boolean{
    override fun invoke(it: Boolean): Boolean {
        return  it
    }

}
