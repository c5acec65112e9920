/*
 * Has no members; its static initializer runs once when the class loads.
 */
package com.uc.common.util.lang;

import java.util.HashMap;

public class DateFormatUtil {

    static {
        new HashMap<>();
    }
}
