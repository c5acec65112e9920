/*
 * Wraps a nullable list of host-center tabs in one response.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class HostCenterTabResp(
    val tabList: List<HostCenterTab>?
)
