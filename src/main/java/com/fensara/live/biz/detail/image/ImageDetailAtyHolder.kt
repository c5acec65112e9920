/*
 * Declares an empty class with only a no-argument constructor.
 */
package com.fensara.live.biz.detail.image

class ImageDetailAtyHolder constructor()
