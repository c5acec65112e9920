/*
 * Carries a password and an isUpdate flag, both optional with defaults.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class MpkPasswordArgs(var isUpdate: Boolean = false, var password: String = "")
