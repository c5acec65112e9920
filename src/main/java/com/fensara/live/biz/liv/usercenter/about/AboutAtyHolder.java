/*
 * Declares an empty class with no fields or methods.
 */
package com.fensara.live.biz.liv.usercenter.about;

public class AboutAtyHolder {
}
