/*
 * An empty interface that declares no methods or constants.
 */
package com.fensara.live.biz.wall;

public interface onEarthListenter {
}
