package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * The goods id list defaults to null, separate from an empty list.
 */
@KeepNotProguard
data class CoinsGoodsArg(
    /**
     * Id list of the goods
     */
    var goodsIdList: List<String>? = null
)
