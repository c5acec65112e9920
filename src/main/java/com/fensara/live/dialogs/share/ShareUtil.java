/*
 * Declares an empty ShareUtil class with no fields or methods.
 */
package com.fensara.live.dialogs.share;

public class ShareUtil {
}
