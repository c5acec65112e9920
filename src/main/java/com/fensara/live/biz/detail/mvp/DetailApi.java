/*
 * Declares an interface with no methods, so implementers owe nothing.
 */
package com.fensara.live.biz.detail.mvp;

public interface DetailApi {
}
