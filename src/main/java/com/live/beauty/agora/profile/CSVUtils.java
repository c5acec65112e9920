/*
 * Declares a public class with no fields or methods.
 */
package com.live.beauty.agora.profile;

public class CSVUtils {
}
