/*
 * Plain value holder grouping a title, a description and a link string.
 */
package com.fensara.live.biz.liv.usercenter.invite

data class Bean(
    val title: String,
    val des: String,
    val link: String
)
