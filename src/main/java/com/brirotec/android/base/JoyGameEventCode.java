/*
 * Integer event identifiers shared across the SDK, all in the 20000 range.
 */
package com.brirotec.android.base;

/***
 * 定义sdk所有消息常用标识
 *
 */
public final class JoyGameEventCode {


    public static final int NEW_TPP_CLOSE = 20001;

    public static final int RECHARGE = 20003;

    public static final int INIT_FAILED = 20005;

}
