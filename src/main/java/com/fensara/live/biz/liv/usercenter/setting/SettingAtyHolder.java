/*
 * Empty class with no members, fields or methods.
 */
package com.fensara.live.biz.liv.usercenter.setting;

public class SettingAtyHolder  {
}
