/*
 * Declares a non-final class with no members, so it offers no behaviour.
 */
package com.fensara.live.biz.live.utils;

public class TimeUtil {
}
