/*
 * Has no members; its static initializer runs once at class load.
 */
package com.uc.common.util.lang;

import java.util.Random;

public class RandomUtil {

    static {
        new Random();
    }
}
