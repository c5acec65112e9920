/*
 * Marker interface that declares no methods or constants.
 */
package com.fensara.live.base.image;

public interface DrawableKey {
}
