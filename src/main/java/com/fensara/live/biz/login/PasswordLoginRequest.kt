/*
 * Mobile, password and country code for a login request, each defaulting to empty.
 */
package com.fensara.live.biz.login

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class PasswordLoginRequest(var mobile: String? = "", var password: String? = "", var countryCode: String? = "")
