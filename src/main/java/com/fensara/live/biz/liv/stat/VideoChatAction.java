/*
 * Declares an empty public class with no fields or methods.
 */
package com.fensara.live.biz.liv.stat;

public class VideoChatAction {
}
