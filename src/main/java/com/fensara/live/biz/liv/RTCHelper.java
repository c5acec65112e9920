/*
 * Caches the key from SecurityUtil.getKey() once, at class initialization.
 */
package com.fensara.live.biz.liv;

import com.fensara.live.utils.SecurityUtil;

public class RTCHelper {
	public static String securityKey = SecurityUtil.getKey();
}
