/*
 * Carries a single code string as its one mutable field.
 */
package com.fensara.live.biz.login

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class OtpResult(var code : String)
