/*
 * Declares an empty utility class with no members at all.
 */
package com.renrotec.floatingview.utils;

public class SystemUtils {
}
