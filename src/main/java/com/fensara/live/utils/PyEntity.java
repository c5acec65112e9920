/*
 * Marker interface with no methods; CountryUtil implements it.
 */
package com.fensara.live.utils;

public interface PyEntity {

}
