/*
 * Home data for becoming a reseller: a current task home flag and an optional task home.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BecomeResellerHome(
  val curTaskHome: Boolean?,
  val openResellerTaskHome: TaskHome?,
) {
  @KeepNotProguard
  data class TaskHome(var detailImg: String?, var openResellerTask: EnterCenterTask?)
}
