/*
 * Tags which entry opened a preview; level is mutable state shared by each constant.
 */
package com.fensara.live.biz.live.decorator.dialog

/**
 * 代表不同的入口，需要的传递的内容可能不同
 */
enum class From(
    var level:Int? = null
){
    NORMAL,
    H5,
    //等级弹框
    LEVEL,
}
