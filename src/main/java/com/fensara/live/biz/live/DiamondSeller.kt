package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * @param needPaymentMethodOrContact  是否需要录入收款方式 或者 联系方式
 */
@KeepNotProguard
data class DiamondSeller(
    val needPaymentMethodOrContact : Boolean?) {

}
