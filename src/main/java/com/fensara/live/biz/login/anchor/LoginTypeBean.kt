/*
 * Holds the four display strings for one login option.
 */
package com.fensara.live.biz.login.anchor

data class LoginTypeBean(
    val title: String,
    val hit: String,
    val tip: String,
    val loginOtherTip: String,
)
