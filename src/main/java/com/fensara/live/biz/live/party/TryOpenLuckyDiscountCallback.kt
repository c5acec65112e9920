package com.fensara.live.biz.live.party

/**
 * 打开幸运折扣弹窗时使用的空回调，不做任何事。
 */
val TryOpenLuckyDiscountCallback: () -> Unit = {}
