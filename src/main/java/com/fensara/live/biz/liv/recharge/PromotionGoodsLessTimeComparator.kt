/*
 * Orders items by CountdownGoods.lessTime ascending; each compared item must implement
 * CountdownGoods, or the cast throws ClassCastException.
 */
package com.fensara.live.biz.liv.recharge

/**
 * 按剩余时间升序排序
 */
class PromotionGoodsLessTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as PromotionGoodsCountdown.CountdownGoods).lessTime,
            (o2 as PromotionGoodsCountdown.CountdownGoods).lessTime
        )
    }
}
