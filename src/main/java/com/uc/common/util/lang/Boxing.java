/*
 * Declares an empty public class; it has no members at all.
 */
package com.uc.common.util.lang;

public class Boxing {
}
