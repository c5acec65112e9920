/*
 * A bean with one public string array field and an empty constructor.
 */
package com.fensara.live.biz.web;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
class Base64ListBean {
   public String[] base64Strings;

   public Base64ListBean() {
   }
}
