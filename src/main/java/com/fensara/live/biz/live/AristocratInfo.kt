package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * Aristocracy Data Bean
 */
@KeepNotProguard
data class AristocratInfo(
    /**
     * Purchase amount
     */
    var diamondPrice: Long? = null,
    var equityCount: Int? = null,
    /**
     * Aristocratic Equity List
     */
    var equityList: List<AristocratEquity>? = null,
    /**
     * Aristocracy ID
     */
    val id: Long,
    /**
     * Power tag
     */
    var label: DecoratorItem? = null,
    /**
     * Aristocracy level
     */
    val level: Int,
    /**
     * Aristocratic medal
     */
    var medal: DecoratorItem? = null,
    /**
     * Aristocratic Title
     */
    val name: String,
    /**
     * How many hours are valid
     */
    var validHours: Int? = null
)
