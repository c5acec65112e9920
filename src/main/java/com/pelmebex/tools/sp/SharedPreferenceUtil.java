package com.pelmebex.tools.sp;

/**
 * This class has no members here; storage goes through
 * com.galderen.base.sp.SharedPreferenceUtil.
 */
public class SharedPreferenceUtil {
}
