/*
 * Declares an empty class holding one nested empty static class, GiftBean; neither has fields or
 * methods.
 */
package com.fensara.live.biz.live.bean;

public class TestBean {

    public static class GiftBean {
    }
}
