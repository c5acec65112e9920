/*
 * Declares an interface with no methods or constants.
 */
package com.galderen.base.security;

public interface IInitCallback {
}
