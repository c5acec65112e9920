/*
 * Holds one mutable Int index, defaulting to zero.
 */
package com.fensara.live.widget.compose_ui

data class IntKeyBean(
    var index: Int = 0
)
