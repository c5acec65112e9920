/*
 * A response wrapper whose equity list may be null, which is not the same as an empty list.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratEquityDescResp(
    val equityDescList: List<AristocratEquityDesc>?
)
