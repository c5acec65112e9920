/*
 * A mutable data holder that bundles a decoration config with four text fields, each nullable and
 * null by default.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class AristocratEquity(
    var decoratorConfig: AristocratDecorationConfig? = null,
    var icon: String? = null,
    var image: String? = null,
    var intro: String? = null,
    var name: String? = null
)
