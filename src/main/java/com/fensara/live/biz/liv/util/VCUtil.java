/*
 * Class with no members and no explicit constructor.
 */
package com.fensara.live.biz.liv.util;

public class VCUtil {
}
