/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.fensara.live.biz.live.utils;

public interface BaseController {
}
