/*
 * Declares an empty helper class with no members or state.
 */
package com.fensara.live.biz.liv.base

class VideoSDKHelper {
}
