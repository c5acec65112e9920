/*
 * Builds a Pair with the nullable Int first and the Boolean second.
 */
package com.live.addition

internal fun initEvent213(it: Boolean, f: Int?) =
    f to it
