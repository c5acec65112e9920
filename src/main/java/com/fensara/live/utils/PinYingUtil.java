/*
 * Declares an empty public class with no fields or methods.
 */
package com.fensara.live.utils;

public class PinYingUtil {
}
