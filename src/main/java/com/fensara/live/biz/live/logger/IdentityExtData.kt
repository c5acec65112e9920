/*
 * Turns a nullable customer type code into an identity label under the identity key for log extra
 * data.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class IdentityExtData(var customerType: Int?) : ExtData {
    companion object {
        private const val IDENTITY_TYCOON = "tycoon"
        private const val IDENTITY_NEW = "new"
        private const val IDENTITY_LIVE_NEW = "ask_livenew"
        private const val IDENTITY_OTHER = "other"
    }

    override fun keyValue(): Pair<String, Any> {
        return Pair(
            "identity",
            when (customerType) {
                2 -> IDENTITY_TYCOON
                1 -> IDENTITY_NEW
                3 -> IDENTITY_LIVE_NEW
                else -> IDENTITY_OTHER
            }
        )
    }
}
