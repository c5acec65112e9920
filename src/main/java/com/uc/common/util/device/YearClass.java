/*
 * Declares an empty public class containing no fields or methods.
 */
package com.uc.common.util.device;

public class YearClass {

}
