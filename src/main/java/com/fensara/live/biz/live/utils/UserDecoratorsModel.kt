/*
 * Shared LiveData holding the decorator list that GoldIdDecoratorsCallback replaces after each
 * successful query.
 */
package com.fensara.live.biz.live.utils

import androidx.lifecycle.MutableLiveData
import com.fensara.live.biz.live.DecoratorItem

/**
 * 用户装饰列表数据
 *
 */
object UserDecoratorsModel {
    val decoratorsLive: MutableLiveData<List<DecoratorItem>> = MutableLiveData()
}
