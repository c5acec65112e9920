/*
 * Shared log tag prefix and SDK version string.
 */
package com.brirotec.android.base;

/***
 * 常量
 */
public class Constants {

    public static final String JOY_TAG = "joy_sdk_";

    public static final String VERSION_NAME = "1.0.15";

}
