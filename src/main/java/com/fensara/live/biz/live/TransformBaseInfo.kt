/*
 * Extends ExchangeLimit through its no-argument constructor, adding an optional service charge,
 * base count and flags that all default to null.
 */
package com.fensara.live.biz.live

import com.live.bean.ExchangeLimit
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class TransformBaseInfo(
    val serviceCharge: Float? = null,
   val baseCount: Int?=null,
   val show: Boolean?=null,
   val mulCheck: Boolean?=null,
   val mulCheckBaseCredit: Long?=null

) : ExchangeLimit()
