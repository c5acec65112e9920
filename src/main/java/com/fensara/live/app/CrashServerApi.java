/*
 * Declares an interface with no methods or constants.
 */
package com.fensara.live.app;

public interface CrashServerApi {
}
