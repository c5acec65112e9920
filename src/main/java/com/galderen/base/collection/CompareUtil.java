/*
 * Declares a public class with no fields or methods.
 */
package com.galderen.base.collection;

public class CompareUtil {
}
