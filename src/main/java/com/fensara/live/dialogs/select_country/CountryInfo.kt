/*
 * Carries one country entry from the country-list request, with every field nullable.
 * SelectCountryViewModel groups these entries by the first letter of en.
 */
package com.fensara.live.dialogs.select_country

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class CountryInfo(
    val id     : String?,    //子项id
    val sc     : String?,    //中文简体
    val code   : String?,    //国家地区代码
    val pinyin : String?,    //拼音
    val en     : String?,    //英文
    val locale : String?,    //当地语言
    val tc     : String?,    //中文繁体
    val icon   : String?,    //图标
    val sort   : String?,    //索引
)
