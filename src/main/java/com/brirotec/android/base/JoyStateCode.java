/*
 * Result codes: 100xx for general failures, 31x for app-level problems such as key or balance
 * errors, and 200 for a successful network call.
 */
package com.brirotec.android.base;

/***
 * 返回码
 *
 */
public final class JoyStateCode {

    ///// 通用/////
    public static final int NETWORK_ERROR = 10001;
    public static final int SERVER_ERROR = 10002;
    public static final int RES_MISS_ERROR = 10003;

    public static final int APP_KEY_WRONG = 310;
    public static final int APP_GAME_LIST_EMPTY = 311;
    public static final int APP_BALANCE_IS_NOT_ENOUGH = 312;
    public static final int APP_KEY_INVALID = 313;


    ////// 网络接口 //////
    public static final int NETWORK_SUCCESS = 200;

}
