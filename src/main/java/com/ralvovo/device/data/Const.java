/*
 * Groups constants by topic; the nested Time class declares none.
 */
package com.ralvovo.device.data;

public class Const {


    /**
     * 时间相关
     *
     */
    public static class Time {


    }



}
