/*
 * Declares an empty class with no fields or methods.
 */
package com.fensara.live.biz.liv.usercenter.account;

public class AccountAtyHolder {
}
