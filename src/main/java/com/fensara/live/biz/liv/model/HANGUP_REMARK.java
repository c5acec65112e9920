/*
 * Holds no members, and its nested Companion class is empty too.
 */
package com.fensara.live.biz.liv.model;

/**
 * 挂断备注
 */
public final class HANGUP_REMARK {

    public static final class Companion {
    }
}
