/*
 * Turns an index into key(items[index]); an index outside items throws IndexOutOfBoundsException.
 */
package com.fensara.live.biz.liv.usercenter.income_center

class TimeSelectItemsKeyMapper(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
