/*
 * Declares an empty generic final class with one type parameter and no members.
 */
package com.fensara.live.utils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class Pack<T> {

}
