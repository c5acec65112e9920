/*
 * Pairs a title string with a TaskProgressUnit.
 */
package com.fensara.live.biz.liv.usercenter.invite

data class InfoMap(val title: String, val unit: TaskProgressUnit)
