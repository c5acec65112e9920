/*
 * Declares an empty utility class with no fields or methods.
 */
package com.faceunity.nama.utils;

public class Uri2PathUtil {

}
