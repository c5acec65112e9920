/*
 * Holds the income center home response; every field is nullable, so callers must handle any
 * section being absent.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class IncomeCenterHomeV2(
    val incomeCenterStep: String?,
    val incomeCenterDataHome: IncomeCenterDataHome?,
    val incomeTaskHome: IncomeTaskHome?,
    val openResellerDataHome: OpenResellerDataHome?,
    val withdrawAddr:String?
)
