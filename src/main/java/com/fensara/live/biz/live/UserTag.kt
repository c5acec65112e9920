/*
 * Wraps one tag code and answers role checks by exact string comparison against fixed codes.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class UserTag(
    val code: String
) {
    /**
     * Matching is case-sensitive, and any other code returns false.
     */
    fun isOfficialAdmin(): Boolean{
        return code == "official_admin"
    }

    fun isSuperManager(): Boolean{
        return code == "super_admin"
    }

    fun isCS(): Boolean{
        return code == "customer_service"
    }

    fun isAssistant(): Boolean{
        return code == "assistant"
    }
}
