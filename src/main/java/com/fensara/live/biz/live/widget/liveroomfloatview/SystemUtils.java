/*
 * Declares a public class that has no fields or methods.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview;

public class SystemUtils {

}
