/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.fensara.live.biz.live.stream;

public interface Onchange {
}
