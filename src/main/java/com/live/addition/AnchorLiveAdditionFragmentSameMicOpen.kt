/*
 * Treats two pairs as equal when their Boolean parts match, ignoring the Int.
 */
package com.live.addition

internal fun sameMicOpen(old: Pair<Int?, Boolean?>, new: Pair<Int?, Boolean?>) =
    old.second == new.second
