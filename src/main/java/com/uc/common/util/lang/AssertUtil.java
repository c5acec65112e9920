/*
 * Holds the IAssert interface and a static assertValid(Object, String) entry point.
 */
package com.uc.common.util.lang;

public class AssertUtil {

    public interface IAssert {
    }

    public static void assertValid(Object obj, String tip) {

    }
}
