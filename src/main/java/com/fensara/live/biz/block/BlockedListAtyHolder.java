/*
 * Declares an empty class with no fields or methods.
 */
package com.fensara.live.biz.block;

public class BlockedListAtyHolder {
}
