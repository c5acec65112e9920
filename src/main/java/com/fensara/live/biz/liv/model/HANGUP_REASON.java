/*
 * Holds no members, and its nested Companion class is empty too.
 */
package com.fensara.live.biz.liv.model;

/**
 * 通话结束原因
 */
public final class HANGUP_REASON {

    public static final class Companion {
    }
}
