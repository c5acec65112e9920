package com.fensara.live.biz.live.logger;

/**
 * Has no members; it only gives the name a place in this package.
 */
public class Base64Utils {
}
