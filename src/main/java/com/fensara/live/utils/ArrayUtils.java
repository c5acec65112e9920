/*
 * Creates a Random instance once when the class loads and keeps no reference to it.
 */
package com.fensara.live.utils;

import java.util.Random;

public class ArrayUtils {
    static {
        new Random();
    }
}
