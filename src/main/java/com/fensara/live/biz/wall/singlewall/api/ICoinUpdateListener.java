/*
 * An empty interface that declares no methods or constants.
 */
package com.fensara.live.biz.wall.singlewall.api;

public interface ICoinUpdateListener {
}
