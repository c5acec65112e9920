/*
 * Declares a public class with no fields or methods.
 */
package com.galderen.base.url;

public class URLUtilEx {
}
