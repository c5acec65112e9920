/*
 * Holds the chosen channel name and the show flag, jump URL and picture URL for the tpp popout.
 */
package com.fensara.live.biz.store.pay.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class Extra(
    val chooseChannel: String,
    val isShowTppPopout: Boolean,
    val tppJumpUrl: String,
    val tppPicUrl: String
)
