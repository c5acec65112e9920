package com.fensara.live.utils;

/**
 * Global flags read elsewhere.
 */
public class SystemUtil {
    public static boolean verbose = true;
    public static boolean enabled;

}
