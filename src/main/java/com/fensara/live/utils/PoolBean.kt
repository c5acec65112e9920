/*
 * Pairs a pooled object with its State, which ObjectPool switches between USING and FREE in place.
 */
package com.fensara.live.utils

data class PoolBean<T>(
	val bean: T,
	var state: State,
)
